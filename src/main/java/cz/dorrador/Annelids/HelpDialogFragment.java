/*
 * Builds the new-game help dialog: an alert with the help text and one neutral button, whose null
 * listener just lets the dialog close.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class HelpDialogFragment extends DialogFragment {

    /**
     * Creates the help dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Set up the dialog
        builder.setMessage(R.string.text_new_game_help_text).setNeutralButton(
                R.string.text_new_game_help_ok, null);
        return builder.create();
    }
}
