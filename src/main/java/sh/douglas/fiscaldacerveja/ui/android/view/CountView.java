/*
 * Shows a counter as text beside a row of bottle images, one per unit, capped at how many bottles
 * fit across the screen. init must run first: it inflates the layout, wires the button listener
 * and computes the cap from the display width. refreshImgs then grows or shrinks the bottles row
 * to the requested count, and setText updates the number.
 */
package sh.douglas.fiscaldacerveja.ui.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sh.douglas.android.free.fiscaldacerveja.R;
import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.ui.android.adapter.CountArrayAdapter;

public class CountView extends FrameLayout {

	private CountArrayAdapter countArrayAdapter;
	private Context mContext;
	/**
	 * Static, so every CountView shares the one drawable loaded by whichever instance is built
	 * first.
	 */
	private static Drawable bottleDrawable = null;
	private LinearLayout bottlesLayout;
	/**
	 * Upper bound applied by refreshImgs; replaced by the screen-width cap in init.
	 */
	private int maxQuantidade = 99999;
	private List<BeerCountVO> hiScoreList;

	public CountView(Context context) {
		super(context);
		mContext = context;
		configureDrawable(context);
	}

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		configureDrawable(context);
	}

	public CountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		configureDrawable(context);
	}

	private void configureDrawable(Context context) {
		if (bottleDrawable == null) {
			bottleDrawable = context.getResources().getDrawable(
					R.drawable.garrafa_de_cerveja);
		}
	}

	/**
	 * Must run before setText or refreshImgs: it inflates the content, and bottlesLayout stays null
	 * until then.
	 */
	@SuppressLint("NewApi")
	public void init(OnClickListener onClickListener, int number) {
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = layoutInflater.inflate(R.layout.count_view, null, false);
		addView(content);
		setText(Integer.toString(number));
		ImageButton imageButton = findViewById(R.id.mainButton);
		imageButton.setOnClickListener(onClickListener);
		bottlesLayout = findViewById(R.id.bottles);
		// Reserves one bottle's height so the row keeps its size when it holds no bottles.
		bottlesLayout.setMinimumHeight(bottleDrawable.getIntrinsicHeight());
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point p = new Point();
		// Older releases lack getSize, so only the width is read there; x is the only coordinate
		// used below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(p);
		} else {
			p.x = display.getWidth();
		}
		// Keep only the first child of the bottles layout
		for (int i = bottlesLayout.getChildCount() - 1; i > 0; i--) {
			bottlesLayout.removeViewAt(i);
		}
		// Integer division, e.g. a 720-pixel screen and a 48-pixel bottle give 15 bottles.
		maxQuantidade = p.x / bottleDrawable.getIntrinsicWidth();
		Log.d("max bottles", Integer.toString(maxQuantidade));
	}

	public void refreshList(List<BeerCountVO> hiScoreList) {
		this.hiScoreList = hiScoreList;
	}

	public void refreshImgs(int quantidade) {
		if (quantidade > maxQuantidade) {
			quantidade = maxQuantidade;
		}
		if (quantidade < 0) {
			quantidade = 0;
		}
		// The count includes the first child kept by init, so that child counts toward quantidade.
		int size = bottlesLayout.getChildCount();
		if (quantidade > size) {
			for (int i = 0; i < quantidade - size; i++) {
				ImageView imgView = new ImageView(mContext);
				// Each image gets its own drawable created from the shared constant state.
				imgView.setImageDrawable(bottleDrawable.getConstantState().newDrawable());
				bottlesLayout.addView(imgView);
			}
			return;
		}
		if (quantidade < size) {
			// Removes from the end down to index quantidade, e.g. size 5 and quantidade 2 removes
			// indices 4, 3 and 2; quantidade 0 removes every child.
			for (int i = size - 1; i > quantidade - 1; i--) {
				bottlesLayout.removeViewAt(i);
			}
		}
	}

	public void setText(String value) {
		TextView textView = findViewById(R.id.count);
		textView.setText(value);
	}
}
