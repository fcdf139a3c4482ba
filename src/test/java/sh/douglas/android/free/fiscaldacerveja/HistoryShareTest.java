/*
 * Seeds one saved count of 6 at 21:30 on 2 March 2026 and opens the history section. It then picks
 * days by calling the calendar's date listener directly and shares the pick from the menu. The
 * checks cover both the total shown above the calendar and the shared sentence. Locale qualifiers
 * show that the date order in the shared text follows the language.
 */
package sh.douglas.android.free.fiscaldacerveja;

import static org.junit.Assert.assertEquals;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.clickMenu;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.sectionView;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.sharedText;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.showSection;
import static sh.douglas.android.free.fiscaldacerveja.AppDriver.start;

import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.os.android.DataAccess;
import sh.douglas.fiscaldacerveja.ui.android.view.CustomCalendarView;

@RunWith(RobolectricTestRunner.class)
public class HistoryShareTest {

	private MainActivity activity;
	private CustomCalendarView calendar;

	@Before
	public void saveSixOnSecondOfMarchAndOpenHistory() {
		// Inserted before the activity starts, so the row is already in the database when the
		// history section reads it.
		new DataAccess(RuntimeEnvironment.getApplication()).insertBeerCount(
				new BeerCountVO(6, new GregorianCalendar(2026, Calendar.MARCH, 2, 21, 30).getTime()));
		activity = start().get();
		// Position 2 is the history section, as the cast to CustomCalendarView on the next line
		// relies on.
		showSection(activity, 2);
		calendar = (CustomCalendarView) sectionView(activity);
	}

	/** Picks a day of March 2026 as a tap on the calendar does, and shares it from the menu. */
	private String pickAndShare(int dayOfMarch) {
		// Child 1 is the CalendarView because the view adds its total TextView first. Months are
		// zero-based, so Calendar.MARCH is passed as is.
		calendar.onSelectedDayChange((CalendarView) calendar.getChildAt(1), 2026, Calendar.MARCH, dayOfMarch);
		clickMenu(activity, R.id.menu_share);
		return sharedText(activity);
	}

	private String shownTotal() {
		// Child 0 is the TextView that shows the selected day's total.
		return ((TextView) calendar.getChildAt(0)).getText().toString();
	}

	@Test
	public void pickedDayShowsAndSharesItsTotal() {
		// The 21:30 row falls on key 20260302, so day 2 finds 6. The default locale writes the
		// date month first.
		assertEquals("I drank 6 beers on 03/02/2026.", pickAndShare(2));
		assertEquals("6", shownTotal());
	}

	@Test
	public void dayWithoutSavesSharesZero() {
		// Day 3 has no key, so getSelectedNumber is null, which is shown as "0" and shared as 0
		// beers.
		assertEquals("I drank 0 beers on 03/03/2026.", pickAndShare(3));
		assertEquals("0", shownTotal());
	}

	@Test
	@Config(qualifiers = "pt")
	public void portugueseShareHasDayFirst() {
		// The pt qualifier switches the share sentence and its date order to day first.
		assertEquals("Bebi 6 cervejas em 02/03/2026.", pickAndShare(2));
	}

	@Test
	@Config(qualifiers = "hu")
	public void hungarianShareHasYearFirstWithDaySuffix() {
		assertEquals("2026.03.02-án 6 sört ittam.", pickAndShare(2));
	}
}
