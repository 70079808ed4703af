/*
 * Finishes the game-over screen's activity once the ad is closed, reaching that activity through
 * the owning GameOverClickListener.
 */
package cz.dorrador.Annelids;

import com.google.android.gms.ads.AdListener;

class AdCloseFinisher extends AdListener {
	
	final GameOverClickListener owner;
	
	AdCloseFinisher(GameOverClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		owner.activity.finish();
	}
}
