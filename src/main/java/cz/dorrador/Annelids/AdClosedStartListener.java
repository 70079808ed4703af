package cz.dorrador.Annelids;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Notices when an ad is closed and starts a new game activity with the
 * intent stored in here.
 * 
 */
class AdClosedStartListener extends AdListener {

    final StartGameListener parent;

    final Intent intent;

    AdClosedStartListener(StartGameListener parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Does the same start-and-finish as the direct path in StartGameListener, once the ad is
        // dismissed.
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
