package com.tapfortap;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the TapForTap SDK's banner, which no registry here serves: a plain view that takes
 * the size its layout params give. No ad is fetched, shown or counted.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
