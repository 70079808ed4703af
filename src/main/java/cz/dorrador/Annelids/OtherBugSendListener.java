/*
 * Sends the typed bug report through ACRA as a silent exception and confirms with a short toast.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import org.acra.ACRA;

class OtherBugSendListener implements DialogInterface.OnClickListener {
	
	final OtherBugReportDialog dialog;
	final EditText text;
	
	OtherBugSendListener(OtherBugReportDialog dialog, EditText text) {
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is wrapped in an Exception so ACRA files it as a report without crashing the
		// app.
		ACRA.getErrorReporter().handleSilentException(new Exception(
				"User report: " + text.getText()));
		// this.dialog is the fragment, not the DialogInterface parameter, and it supplies the
		// context for the toast.
		Toast.makeText(this.dialog.getActivity(), 
				R.string.text_other_bug_sent, Toast.LENGTH_SHORT).show();		
	}
}
