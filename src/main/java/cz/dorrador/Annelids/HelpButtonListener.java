package cz.dorrador.Annelids;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Listens to clicks on the "Help" button in the new game screen and shows the
 * help dialog.
 * 
 */

class HelpButtonListener implements View.OnClickListener {

    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    HelpButtonListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        DialogFragment f = new HelpDialogFragment();
        // The dialog goes through the support fragment manager under the tag "help", so it
        // survives configuration changes as a DialogFragment.
        f.show(activity.getSupportFragmentManager(), "help");
    }
}
