package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

/**
 * Listens to clicks and opens {@link cz.dorrador.Annelids.WormActivity} for the
 * first slot configuration.
 */

class WormEditClickListener implements View.OnClickListener {

    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    WormEditClickListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), WormActivity.class);
        intent.putExtra("cz.dorrador.Annelids.SlotConfiguration", activity.slots[0]);
        // Sends slot 0 and asks for a result under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
