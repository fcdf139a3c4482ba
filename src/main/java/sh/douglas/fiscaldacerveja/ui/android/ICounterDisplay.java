/*
 * Declares one no-argument callback for redrawing a displayed number.
 */
package sh.douglas.fiscaldacerveja.ui.android;

public interface ICounterDisplay {

	public void refreshNumber();
}
