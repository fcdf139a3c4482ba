package sh.douglas.android.free.fiscaldacerveja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives MainActivity as a user would: start, menu items, sections and what it shares.
 */
public final class AppDriver {

	private AppDriver() {
	}

	public static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void clickMenu(Activity activity, int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	public static void showSection(MainActivity activity, int position) {
		activity.getSupportActionBar().setSelectedNavigationItem(position);
		idle();
	}

	public static String text(Activity activity, int viewId) {
		return text(activity.getWindow().getDecorView(), viewId);
	}

	public static String text(View view, int viewId) {
		return ((TextView) view.findViewById(viewId)).getText().toString();
	}

	/** The view of the section shown, inside the layout that support-v4 wraps it in. */
	public static View sectionView(Activity activity) {
		ViewGroup container = activity.findViewById(R.id.container);
		return ((ViewGroup) container.getChildAt(0)).getChildAt(0);
	}

	/** The text of the next share the activity started, or null when it shared nothing. */
	public static String sharedText(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		if (chooser == null) {
			return null;
		}
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}
}
