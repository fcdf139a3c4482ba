/*
 * Covers what each button of the reset dialog does and how saved counts become per-day totals and
 * hi-scores. Negative leaves the count alone and stores nothing. Neutral saves the count and
 * zeroes it without sharing. Positive saves, zeroes and shares. Saves on the same day add up into
 * one day total. A saved zero is stored as a row yet gives the calendar no total for that day. The
 * hi-score list ranks days by total, marks the top three with a trophy, and shares the day of a
 * tapped row.
 */
package sh.douglas.android.free.fiscaldacerveja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.clickMenu;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.idle;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.sectionView;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.sharedText;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.showSection;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.start;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.text;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.os.android.DataAccess;
import sh.douglas.fiscaldacerveja.ui.android.view.CustomCalendarView;
import sh.douglas.fiscaldacerveja.ui.android.view.HiScoreListView;

@RunWith(RobolectricTestRunner.class)
public class ResetAndHiScoreTest {

	/**
	 * Opens the dialog from the menu, checks its title, then presses the given button and lets
	 * posted work run.
	 */
	private static void reset(MainActivity activity, int button) {
		clickMenu(activity, R.id.menu_reset);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.alert_dialog_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		idle();
	}

	private static DataAccess dataAccess() {
		return new DataAccess(RuntimeEnvironment.getApplication());
	}

	/**
	 * Every seeded row is at 21:30, so it falls on the given March day.
	 */
	private static Date march(int day) {
		return new GregorianCalendar(2026, Calendar.MARCH, day, 21, 30).getTime();
	}

	@Test
	public void resetButtonsKeepSaveOrSaveAndShareTheCount() {
		MainActivity activity = start().get();
		clickMenu(activity, R.id.menu_increase);
		clickMenu(activity, R.id.menu_increase);

		// Negative keeps the count at 2 and writes no row.
		reset(activity, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("2", text(activity, R.id.count));
		assertEquals(0, dataAccess().selectBeerCount().size());

		// Neutral saves 2 and zeroes the count; sharedText is null because no activity was
		// started.
		reset(activity, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("0", text(activity, R.id.count));
		assertNull(sharedText(activity));

		clickMenu(activity, R.id.menu_increase);
		// Positive saves 1, shares it, and zeroes the count. Together with the neutral save of 2
		// that makes one day row with a total of 3.
		reset(activity, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", text(activity, R.id.count));
		assertEquals("I just drank 1 beers.", sharedText(activity));
		List<BeerCountVO> days = dataAccess().selectBeerCountByDay();
		assertEquals(1, days.size());
		assertEquals(3, days.get(0).getNumeroDeCervejas().intValue());
	}

	@Test
	public void zeroIsStoredWithoutADayTotalAndSavesOfADayAddUp() {
		MainActivity activity = start().get();
		// Resetting a count of 0 still writes a row, as the size of 1 shows. The calendar, though,
		// finds no total for today.
		reset(activity, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(1, dataAccess().selectBeerCount().size());
		showSection(activity, 2);
		assertNull(((CustomCalendarView) sectionView(activity)).getSelectedNumber());

		// Counting happens in section 0. The saves of 1 and then 2 today must sum to 3.
		showSection(activity, 0);
		clickMenu(activity, R.id.menu_increase);
		reset(activity, DialogInterface.BUTTON_NEUTRAL);
		clickMenu(activity, R.id.menu_increase);
		clickMenu(activity, R.id.menu_increase);
		reset(activity, DialogInterface.BUTTON_NEUTRAL);
		showSection(activity, 2);
		assertEquals(3, ((CustomCalendarView) sectionView(activity)).getSelectedNumber().intValue());
	}

	@Test
	public void hiScoresRankDaysByTotalWithTrophiesAndShareTappedDay() {
		DataAccess dataAccess = dataAccess();
		// Five rows over four days; 2 March gets 3 + 2 = 5.
		dataAccess.insertBeerCount(new BeerCountVO(1, march(9)));
		dataAccess.insertBeerCount(new BeerCountVO(3, march(2)));
		dataAccess.insertBeerCount(new BeerCountVO(7, march(5)));
		dataAccess.insertBeerCount(new BeerCountVO(2, march(2)));
		dataAccess.insertBeerCount(new BeerCountVO(4, march(11)));
		MainActivity activity = start().get();
		showSection(activity, 1);
		HiScoreListView list = (HiScoreListView) sectionView(activity);

		// Expected order by total, highest first: 5 March 7, 2 March 5, 11 March 4, 9 March 1.
		int[] totals = { 7, 5, 4, 1 };
		int[] days = { 5, 2, 11, 9 };
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// The rank is 1-based, and the day uses the default date format.
			assertEquals(Integer.toString(i + 1), text(row, R.id.listItemRow));
			assertEquals(SimpleDateFormat.getDateInstance().format(march(days[i])), text(row, R.id.listItemKey));
			assertEquals(Integer.toString(totals[i]), text(row, R.id.listItemValue));
			// Only the first three rows carry a trophy drawable.
			assertEquals(i < 3, ((ImageView) row.findViewById(R.id.listItemImg)).getDrawable() != null);
		}

		// Tapping row 1, which is 2 March, shares its total of 5.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("I drank 5 beers on 03/02/2026.", sharedText(activity));
	}
}
