/*
 * Each click raises a persistent counter. The fifth click shows a rate-us dialog; otherwise an
 * interstitial may be shown, or else the activity finishes.
 */
package cz.dorrador.Annelids;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

class GameOverClickListener implements View.OnClickListener
{
	final GameOverActivity activity;

	GameOverClickListener(GameOverActivity a) { activity = a; }

	public void onClick(View view)
	{
		SharedPreferences prefs = activity.getSharedPreferences("cz.dorrador.Annelids_counters", Context.MODE_PRIVATE);
		int gameOvers = prefs.getInt("game_overs", 0) + 1;
				
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("game_overs", gameOvers);
		ed.commit();

		// The counter only grows, so the dialog appears once; this path does not finish the
		// activity.
		if (gameOvers == 5)
		{
			RateUsDialogFragment frag = new RateUsDialogFragment();
			frag.show(activity.getSupportFragmentManager(), "rate_us");
		}
		else
		{
			Random random = new Random();
			AnnelidsApplication app = (AnnelidsApplication)activity.getApplication();
			// The test needs bits 0 and 4 both set, so about one click in four shows an ad when
			// one is ready.
			if (app.isInterstitialReady() && (random.nextInt() & 17) == 17)
			{
				InterstitialAd inter = app.takeInterstitial(activity);
				inter.setAdListener(new AdCloseFinisher(this));
				inter.show();
			}
			else
			{
				activity.finish();
			}
		}
	}
}
