package cz.dorrador.Annelids;

import android.view.View;

/**
 * Listens for clicks on a button in the game screen and starts the purchase of
 * item 0.
 * 
 */

class GameMenuClickListener implements View.OnClickListener {

    final AnnelidsActivity activity;

    /**
     * Construct the listener.
     * @param activity
     *            Activity in whose context the billing will be done.
     */
    GameMenuClickListener(AnnelidsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Item 0 is the same purchase index GameActivityBase checks before loading the
        // interstitial.
        activity.getGameHelper().startPurchase(0);
    }
}
