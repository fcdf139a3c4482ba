package sh.douglas.tapfortap.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tapfortap.AdView;

public class TapForTapAdsConfigurator {

	public static final String TAPFORTAP_ID = "YOUR_TAPFORTAP_ID";

	/**
	 * Creates the ad view, sized from the screen resolution so that the
	 * banner uses the whole screen width, and adds it to the given layout.
	 * 
	 * @param activity
	 * @param layout
	 * @return always true
	 */
	public static synchronized boolean setupAds(Activity activity,
			LinearLayout layout) {
		int width;
		int height;

		// Each call makes a new view. Earlier views stay in the layouts they were added to.
		AdView adView = new AdView(activity);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;

		// Return the ad in portrait format
		if (height < width) {
			int aux = height;
			height = width;
			width = aux;
		}

		// Scale the 320x50 banner to the chosen width
		double widthFactor = width / 320.0;

		// A width of 720 gives a factor of 2.25 and a height of 112.
		int scaledHeight = (int) (50.0 * widthFactor);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
				scaledHeight);

		adView.setLayoutParams(params);

		layout.addView(adView);

		adView.setBackgroundColor(Color.BLACK);

		return true;
	}

}
