/*
 * Asks the user about a rendering problem. The positive button hands off to
 * StartBenchmarkListener, and the negative button does nothing.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RenderBugReportDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_render_bug_message).
			setPositiveButton(R.string.text_render_bug_run, 
					new StartBenchmarkListener(this)).
			setNegativeButton(R.string.text_render_bug_cancel,
					new RenderBugCancelListener(this));
		return builder.create();
	}
}
