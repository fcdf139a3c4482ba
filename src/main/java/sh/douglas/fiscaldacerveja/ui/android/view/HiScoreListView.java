/*
 * Lists high-score beer counts through CountArrayAdapter and shares a tapped entry's count and
 * date. refreshList must be called before init, because init hands the current list to the
 * adapter; a later refreshList replaces only the field that onItemClick reads, not the adapter's
 * data.
 */
package sh.douglas.fiscaldacerveja.ui.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.List;

import sh.douglas.android.free.fiscaldacerveja.R;
import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.os.android.AndroidUtils;
import sh.douglas.fiscaldacerveja.ui.HiScoreViewUi;
import sh.douglas.fiscaldacerveja.ui.android.adapter.CountArrayAdapter;

public class HiScoreListView extends ListView implements HiScoreViewUi,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	private CountArrayAdapter countArrayAdapter;
	private List<BeerCountVO> hiScoreList;
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	private Context context;

	public HiScoreListView(Context context) {
		super(context);
		this.context = context;
	}

	public HiScoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public HiScoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * With ids for the key, rank, value and image views all given, the adapter fills every field
	 * of each row.
	 */
	public void init(Activity activity) {
		countArrayAdapter = new CountArrayAdapter(activity,
				R.layout.list_item, R.id.listItemKey,
				R.id.listItemRow, R.id.listItemValue, R.id.listItemImg,
				hiScoreList);
		super.setAdapter(countArrayAdapter);
		// init registers only the click listener, not the selection listener.
		setOnItemClickListener(this);
	}

	@Override
	public void refreshList(List<BeerCountVO> hiScoreList) {
		this.hiScoreList = hiScoreList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("click", "test");
		setItemChecked(position, true);
		countArrayAdapter.getView(position, null, null).setSelected(true);
		countArrayAdapter.getView(position, null, null).setEnabled(false);
		setSelected(true);
		// Position indexes this.hiScoreList, which matches the displayed rows only if it is the
		// list given to the adapter at init.
		BeerCountVO beerCount = this.hiScoreList.get(position);
		String quantidade = beerCount.getNumeroDeCervejas().toString();
		// The count is passed as text together with the record's date.
		AndroidUtils.share(context, quantidade, beerCount.getData());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("selected", Integer.toString(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
