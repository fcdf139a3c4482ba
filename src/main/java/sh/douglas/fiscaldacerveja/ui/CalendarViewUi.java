/*
 * Receives a map of string keys to integer counts to redisplay.
 */
package sh.douglas.fiscaldacerveja.ui;

import java.util.Map;

public interface CalendarViewUi {

	public void refreshMap(Map<String, Integer> countMap);
}
