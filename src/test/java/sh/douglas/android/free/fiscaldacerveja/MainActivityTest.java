/*
 * Drives MainActivity through AppDriver to check several things. At start it shows a saved count,
 * three navigation sections, a warning toast and a TapForTap banner. It also checks the banner's
 * size on a landscape screen and counting from the button and the menu. Other checks cover the
 * bottle row's limits, the count surviving a stop and the selected section surviving a recreate.
 * Helpers are exercised on their own as well: DummySectionFragment, both forms of
 * AdsConfigurator.setupAds, and what DataAccess.main prints.
 */
package sh.douglas.android.free.fiscaldacerveja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.clickMenu;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.idle;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.sectionView;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.showSection;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.start;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.text;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tapfortap.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import sh.douglas.android.fiscaldacerveja.BaseMainActivity.DummySectionFragment;
import sh.douglas.android.util.AdsConfigurator;
import sh.douglas.fiscaldacerveja.os.PersistentConfigItem;
import sh.douglas.fiscaldacerveja.os.android.AndroidPersistentData;
import sh.douglas.fiscaldacerveja.os.android.DataAccess;
import sh.douglas.fiscaldacerveja.ui.android.view.CountView;
import sh.douglas.fiscaldacerveja.ui.android.view.CustomCalendarView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * One child view in the bottles row per bottle drawn.
	 */
	private static int bottles(MainActivity activity) {
		return ((ViewGroup) activity.findViewById(R.id.bottles)).getChildCount();
	}

	@Test
	public void startShowsSavedCountSectionsWarningAndBanner() {
		// Saved before start, so the activity can read it while it is being created.
		new AndroidPersistentData(RuntimeEnvironment.getApplication()).save(PersistentConfigItem.SAVED_COUNT, 4);
		MainActivity activity = start().get();

		assertEquals("4", text(activity, R.id.count));
		assertEquals(4, bottles(activity));
		// The action bar's navigation spinner is a platform view, so its id is looked up by name
		// in the android package.
		int spinnerId = Resources.getSystem().getIdentifier("action_bar_spinner", "id", "android");
		Spinner spinner = (Spinner) activity.getWindow().getDecorView().findViewById(spinnerId);
		// Three navigation items, with the third section's title at position 2.
		assertEquals(3, spinner.getCount());
		assertEquals(activity.getString(R.string.title_section3), spinner.getItemAtPosition(2));
		assertEquals(activity.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.LinearAdsLayout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
	public void bannerTakesPortraitWidthOnLandscapeScreen() {
		MainActivity activity = start().get();
		View banner = ((ViewGroup) activity.findViewById(R.id.LinearAdsLayout)).getChildAt(0);
		// 720 pixels is the 360 dp short side at density 2, the width of a portrait screen. 112
		// pixels is 56 dp.
		assertEquals(720, banner.getWidth());
		assertEquals(112, banner.getHeight());
	}

	@Test
	public void buttonAndMenuCountWithBottlesCappedToScreen() {
		MainActivity activity = start().get();
		// The button and the increase item each add one, giving 2.
		activity.findViewById(R.id.mainButton).performClick();
		clickMenu(activity, R.id.menu_increase);
		assertEquals("2", text(activity, R.id.count));
		assertEquals(2, bottles(activity));
		// Three decreases from 2 still end at 0, so the count stops at zero.
		for (int i = 0; i < 3; i++) {
			clickMenu(activity, R.id.menu_decrease);
		}
		assertEquals("0", text(activity, R.id.count));
		assertEquals(0, bottles(activity));
		for (int i = 0; i < 20; i++) {
			clickMenu(activity, R.id.menu_increase);
		}
		assertEquals("20", text(activity, R.id.count));
		// As many bottles as fit across the 320 pixels of the screen.
		ViewGroup row = (ViewGroup) activity.findViewById(R.id.bottles);
		// Expected bottles are screen width divided by bottle width, rounded down. A 64-pixel
		// bottle, for example, would give 5 of the 20.
		int bottleWidth = ((ImageView) row.getChildAt(0)).getDrawable().getIntrinsicWidth();
		assertEquals(320 / bottleWidth, bottles(activity));
		// A negative count empties the row.
		((CountView) sectionView(activity)).refreshImgs(-1);
		assertEquals(0, bottles(activity));
	}

	@Test
	public void countSurvivesStopAndSectionSurvivesRecreate() {
		ActivityController<MainActivity> controller = start();
		clickMenu(controller.get(), R.id.menu_increase);
		// A fresh activity started after destroy must read back the count of 1.
		controller.pause().stop().destroy();
		assertEquals("1", text(start().get(), R.id.count));

		controller = start();
		showSection(controller.get(), 2);
		// After recreate and idle, navigation index 2 and its calendar view must both be back.
		controller.recreate();
		idle();
		assertEquals(2, controller.get().getSupportActionBar().getSelectedNavigationIndex());
		assertTrue(sectionView(controller.get()) instanceof CustomCalendarView);
	}

	@Test
	public void dummySectionShowsItsNumber() {
		MainActivity activity = start().get();
		// Built by hand with section number 7 and swapped into the container in place of the
		// current section.
		DummySectionFragment fragment = new DummySectionFragment();
		Bundle args = new Bundle();
		args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, 7);
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		idle();
		// The fragment's root holds the number as the text of its first child.
		TextView textView = (TextView) ((ViewGroup) fragment.getView()).getChildAt(0);
		assertEquals("7", textView.getText().toString());
	}

	@Test
	public void adsConfiguratorPutsBannerInNewOrGivenLayout() {
		MainActivity activity = start().get();
		// With no layout given, setupAds builds a vertical LinearLayout at bottom right holding an
		// AdMob AdView. With a layout given, it returns true and adds the banner to that layout.
		LinearLayout layout = AdsConfigurator.setupAds(activity);
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, layout.getGravity());
		assertTrue(layout.getChildAt(0) instanceof com.google.ads.AdView);

		LinearLayout given = new LinearLayout(activity);
		assertTrue(AdsConfigurator.setupAds(activity, given));
		assertTrue(given.getChildAt(0) instanceof com.google.ads.AdView);
	}

	@Test
	public void dataAccessMainPrintsStoredTimeForm() {
		// System.out is restored in finally, so a main that throws still leaves output going to
		// the console.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			DataAccess.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The printed line must be today's yyyyMMdd followed by exactly four digits; for example
		// 202603022130 matches on 2 March 2026.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(printed.toString().trim().matches(today + "\\d{4}"));
	}
}
