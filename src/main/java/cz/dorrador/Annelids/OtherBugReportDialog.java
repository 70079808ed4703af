/*
 * Builds the free-text bug report dialog, with an input field, a send button and a cancel button.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

public class OtherBugReportDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This EditText is shared with OtherBugSendListener, which reads its text only when send
		// is pressed.
		final EditText input = new EditText(getActivity());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_other_bug_message).
			setView(input).
			setPositiveButton(R.string.text_other_bug_send, 
					new OtherBugSendListener(this, input)).
			setNegativeButton(R.string.text_other_bug_cancel,
					new OtherBugCancelListener(this));
		return builder.create();
	}
}
