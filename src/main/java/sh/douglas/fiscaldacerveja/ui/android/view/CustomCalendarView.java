package sh.douglas.fiscaldacerveja.ui.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import sh.douglas.fiscaldacerveja.ui.CalendarViewUi;

/**
 * History: a calendar to pick a day, under the total of that day from the map keyed yyyyMMdd
 * that it was handed. Today is picked at first.
 */
public class CustomCalendarView extends LinearLayout implements CalendarViewUi,
		CalendarView.OnDateChangeListener {

	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	private final TextView numberTextView;
	private Map<String, Integer> countMap;
	private Date selectedDate = new Date();

	public CustomCalendarView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		numberTextView = new TextView(context);
		numberTextView.setGravity(Gravity.CENTER);
		numberTextView.setTextSize(32);
		addView(numberTextView);
		CalendarView calendarView = new CalendarView(context);
		calendarView.setOnDateChangeListener(this);
		addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void refreshMap(Map<String, Integer> countMap) {
		this.countMap = countMap;
		refreshNumber();
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
		refreshNumber();
	}

	private void refreshNumber() {
		Integer number = getSelectedNumber();
		numberTextView.setText(number == null ? "0" : number.toString());
	}

	/**
	 * The selected day's total, or null for a day with none.
	 */
	public Integer getSelectedNumber() {
		return countMap.get(sdf.format(selectedDate));
	}

	public Date getSelectedDate() {
		return selectedDate;
	}
}
