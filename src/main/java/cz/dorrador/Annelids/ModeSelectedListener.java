package cz.dorrador.Annelids;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens to selections in the game mode spinner in the new game screen and
 * updates visibility of various items.
 * 
 */

class ModeSelectedListener implements AdapterView.OnItemSelectedListener {

    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    ModeSelectedListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Adds 2 to match the mode StartGameListener sets, so visible limits agree with the
        // configured mode.
        activity.updateLimitVisibility(position+2);
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }
}
