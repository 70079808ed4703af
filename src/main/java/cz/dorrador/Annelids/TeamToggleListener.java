package cz.dorrador.Annelids;

import android.view.View;

/**
 * Listens to clicks on the worm team buttons in the new game screen and toggles
 * between the two teams.
 * 
 */

class TeamToggleListener implements View.OnClickListener {
    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    TeamToggleListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Any view that is not team button 1 to 3 maps to slot 0.
        int worm = v == activity.teamButtons[1] ? 1 : 0;
        worm = v == activity.teamButtons[2] ? 2 : worm;
        worm = v == activity.teamButtons[3] ? 3 : worm;
        // Toggle between team 0 and team 1.
        activity.slots[worm].setTeam((activity.slots[worm].getTeam() + 1) % 2);
        // Refreshes all four slots; the loop bound assumes slots has at least four entries.
        for (int i = 0; i < 4; i++) {
            activity.refreshSlot(i);
        }
    }
}
