package cz.dorrador.Annelids;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Listens to clicks on the worm type buttons in the new game screen and launches
 * a dialog requesting user input for a worm type.
 * 
 */
class WormTypeClickListener implements View.OnClickListener {

    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    WormTypeClickListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Buttons 2 and 3 give slots 2 and 3; any other view gives 1, so slot 0 is never chosen
        // here. The option dialog reads the index from the "index" argument.
        int worm = v == activity.wormButtons[2] ? 2 : 1;
        worm = v == activity.wormButtons[3] ? 3 : worm;
        DialogFragment f = new WormOptionsDialogFragment();
        Bundle b = new Bundle();
        b.putInt("index", worm);
        f.setArguments(b);
        f.show(activity.getSupportFragmentManager(), "worm");
    }
}
