/*
 * Builds AdMob banner views and adds them to a layout, either a new vertical LinearLayout that it
 * returns or one the caller passes in. Both overloads create a BANNER AdView with ADMOB_ID, add it
 * with wrap-content size, give it a black background, make it clickable and load an ad request
 * that marks the emulator as a test device.
 */
package sh.douglas.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdsConfigurator {

	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";

	
	public static LinearLayout setupAds(Activity activity) {
	// Create a layout that keeps the ad at the bottom right
	LinearLayout layout = new LinearLayout(activity);
	layout.setOrientation(LinearLayout.VERTICAL);
    // Bottom-right gravity plus 20 pixels of right padding keeps the banner in the lower right
    // corner, inset from the edge; the caller must attach the returned layout to its views.
    layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
    layout.setPadding(0, 0, 20, 0);
	AdView adView = new AdView(activity, AdSize.BANNER, ADMOB_ID);
        ViewGroup.LayoutParams adLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, adLayoutParams);
        adView.setBackgroundColor(Color.BLACK);
        adView.requestFocusFromTouch();
        adView.setClickable(true);
        
        AdRequest adRequest = new AdRequest();
        // Requests made from the emulator are marked as test requests.
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
        adView.loadAd(adRequest);
        adView.bringToFront();
        adView.invalidate();

		
		return layout;
	}
	
	
	/**
	 * Adds the banner to the caller's layout instead of building a new one, and always returns
	 * true.
	 */
	public static boolean setupAds(Activity activity, LinearLayout layout) {
		
    // Instantiate an AdView view
        AdView adView = new AdView(activity, AdSize.BANNER, ADMOB_ID);
    	
        ViewGroup.LayoutParams adLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, adLayoutParams);
        adView.setBackgroundColor(Color.BLACK);
        adView.requestFocusFromTouch();
        adView.setClickable(true);
        
        AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
        adView.loadAd(adRequest);
        adView.bringToFront();
        layout.invalidate();
        adView.invalidate();
        // The widths are read right after adding the view, before any layout pass, so they may
        // still be 0.
        Log.d("gemDebug", "Something:" + layout.getWidth() + "|" + adView.getWidth());

		return true;
	}
	
	
}
