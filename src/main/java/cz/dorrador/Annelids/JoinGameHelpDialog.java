/*
 * Shows the join-game help text as a single-button alert dialog.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class JoinGameHelpDialog extends DialogFragment {
	
	final JoinGameActivity activity;
	
	/** The fragment manager recreates the dialog through this constructor. */
	public JoinGameHelpDialog() {
		// When the dialog is recreated, activity is null, so onCreateDialog relies on
		// getActivity() instead of the field.
		this(null);
	}

	public JoinGameHelpDialog(JoinGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.text_join_game_help_text)
			.setNeutralButton(R.string.text_join_game_help_ok, null);
		return builder.create();
	}
}
