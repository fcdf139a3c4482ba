package sh.douglas.fiscaldacerveja.ui.android.fragment;

/**
 * Callbacks for a dialog with three buttons, one per button.
 */
public interface FragmentAlertDialog {

	/**
	 * Action to execute when clicking the positive button
	 */
	public void doPositiveClick();

	/**
	 * Action to execute when clicking the neutral button
	 */
	public void doNeutralClick();

	/**
	 * Action to execute when clicking the negative button
	 */
	public void doNegativeClick();
}
