/*
 * Builds a three-button alert dialog whose title comes from the fragment arguments and sends each
 * click back to a callback object held in a field. Callers go through newInstance, which sets both
 * the title argument and that callback. Only the title travels in the arguments Bundle; the
 * callback lives only in this instance's field.
 */
package sh.douglas.fiscaldacerveja.ui.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;

import sh.douglas.android.free.fiscaldacerveja.R;

/**
 * Asks what to do with the count before it starts again. Each of its three buttons calls the
 * matching method of the FragmentAlertDialog it was handed.
 */
public class ResetNumberDialogFragment extends SherlockDialogFragment implements
		DialogInterface.OnClickListener {

	/**
	 * Bundle key for the title, which is a string resource id rather than text.
	 */
	private static final String ARG_TITLE = "title";
	/**
	 * Set only by newInstance, and read by every click in onClick.
	 */
	private FragmentAlertDialog fragmentAlertDialog;

	public static ResetNumberDialogFragment newInstance(int title,
			FragmentAlertDialog fragmentAlertDialog) {
		ResetNumberDialogFragment fragment = new ResetNumberDialogFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_TITLE, title);
		fragment.setArguments(args);
		fragment.fragmentAlertDialog = fragmentAlertDialog;
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This fragment is the listener for all three buttons, so onClick tells them apart by the
		// `which` value.
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getInt(ARG_TITLE))
				.setPositiveButton(R.string.alert_dialog_share, this)
				.setNeutralButton(R.string.alert_dialog_save, this)
				.setNegativeButton(R.string.alert_dialog_cancel, this)
				.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			fragmentAlertDialog.doPositiveClick();
		} else if (which == DialogInterface.BUTTON_NEUTRAL) {
			fragmentAlertDialog.doNeutralClick();
		} else {
			fragmentAlertDialog.doNegativeClick();
		}
	}
}
