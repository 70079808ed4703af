/*
 * Shows the worm options as a list from a string array. Each tap goes to WormOptionClickListener,
 * which reads the slot index from this fragment's arguments.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class WormOptionsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.list_new_game_worm_options, new WormOptionClickListener(this));
        return builder.create();
    }
}
