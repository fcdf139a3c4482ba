/*
 * Renders each BeerCountVO as a list row showing its rank, a trophy for the first three ranks, its
 * date and its beer count. The constructors store the four view ids and load the three trophy
 * drawables, so getView only looks views up per row. getView lets ArrayAdapter inflate or reuse
 * the row, then overwrites the chosen views, skipping any id left at -1.
 */
package sh.douglas.fiscaldacerveja.ui.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sh.douglas.android.free.fiscaldacerveja.R;
import sh.douglas.fiscaldacerveja.os.BeerCountVO;

public class CountArrayAdapter extends ArrayAdapter<BeerCountVO> {

	private Drawable trophy1;
	private Drawable trophy2;
	private Drawable trophy3;
	/**
	 * -1 marks a view the row layout does not have; getView skips it.
	 */
	private int valueTextViewResourceId = -1;
	private int keyTextViewResourceId = -1;
	private int rowTextViewResourceId = -1;
	private int imageViewResourceId = -1;

	public CountArrayAdapter(Activity activity, int resource,
			int keyTextViewResourceId, int rowTextViewResourceId,
			int valueTextViewResourceId, int imageViewResourceId,
			List<BeerCountVO> countList) {
		// ArrayAdapter writes each item's toString into the key view; getView later replaces that
		// text with the formatted date.
		super(activity, resource, keyTextViewResourceId, countList);
		setResourceId(keyTextViewResourceId, rowTextViewResourceId,
				valueTextViewResourceId, imageViewResourceId);
		configureDrawables(activity);
	}

	public CountArrayAdapter(Activity activity, int resource,
			int keyTextViewResourceId, int rowTextViewResourceId,
			int valueTextViewResourceId, int imageViewResourceId,
			BeerCountVO[] countArray) {
		super(activity, resource, keyTextViewResourceId, countArray);
		setResourceId(keyTextViewResourceId, rowTextViewResourceId,
				valueTextViewResourceId, imageViewResourceId);
		configureDrawables(activity);
	}

	private void setResourceId(int keyTextViewResourceId,
			int rowTextViewResourceId, int valueTextViewResourceId,
			int imageViewResourceId) {
		this.valueTextViewResourceId = valueTextViewResourceId;
		this.keyTextViewResourceId = keyTextViewResourceId;
		this.rowTextViewResourceId = rowTextViewResourceId;
		this.imageViewResourceId = imageViewResourceId;
	}

	/**
	 * Loaded once per adapter so rows reuse the same three drawables instead of reading resources
	 * on every getView.
	 */
	private void configureDrawables(Activity activity) {
		trophy1 = activity.getResources().getDrawable(R.drawable.beerglasstrophy1);
		trophy2 = activity.getResources().getDrawable(R.drawable.beerglasstrophy2);
		trophy3 = activity.getResources().getDrawable(R.drawable.beerglasstrophy3);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeerCountVO bcount = super.getItem(position);

		View view = super.getView(position, convertView, parent);
		
		// The trophy image is only set inside this block, so a row without a rank view gets no
		// image even if an image id is given.
		if (this.rowTextViewResourceId!=-1) {
			TextView auxTextView = view.findViewById(this.rowTextViewResourceId);
			// Position is zero-based, so the first row shows 1 and the third shows 3.
			String value = Integer.toString(position + 1);
			auxTextView.setText(value);
			if (this.imageViewResourceId!=-1) {
				// Rows from position 3 on clear the image, because a reused convertView may still
				// hold a trophy from an earlier row.
				if (position==0) {
					ImageView imageView = view.findViewById(this.imageViewResourceId);
					imageView.setImageDrawable(trophy1);					
				} else if (position==1) {
					ImageView imageView = view.findViewById(this.imageViewResourceId);
					imageView.setImageDrawable(trophy2);
				} else if (position==2) {
					ImageView imageView = view.findViewById(this.imageViewResourceId);
					imageView.setImageDrawable(trophy3);
				}
				else {
					((ImageView) view.findViewById(this.imageViewResourceId)).setImageDrawable(null);
				}
			}
		}
				
		if (this.keyTextViewResourceId!=-1) {
			TextView auxTextView = view.findViewById(this.keyTextViewResourceId);
			Date beerCountDate = bcount.getData();
			// Uses the default locale's default date style rather than a fixed pattern.
			String value = SimpleDateFormat.getDateInstance().format(beerCountDate);
			auxTextView.setText(value);
		}
		
		if (this.valueTextViewResourceId!=-1) {
			TextView auxTextView = view.findViewById(this.valueTextViewResourceId);
			String value = bcount.getNumeroDeCervejas().toString();
			auxTextView.setText(value);
		}
		
		return view;  
	}
}
