/*
 * Builds GameOverActivity straight from an intent carrying a game mode and a WormScore array, then
 * reads the standings, team rows and flag column it shows. finishClicks presets the stored
 * game-over counter so that one Finish click counts as the nth finish. The fifth finish asks for a
 * rating through a "rate_us" dialog fragment, while other finishes close the screen, sometimes
 * after an interstitial ad.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	private static GameOverActivity gameOver(int mode, WormScore... scores) {
		// In team modes (3 and 4 here) the first two scores are the team totals and the rest are
		// worms; mode 2 passes only worms.
		Intent intent = new Intent().putExtra("cz.dorrador.Annelids.GameMode", mode)
				.putExtra("cz.dorrador.Annelids.WormScores", scores);
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	private static String text(GameOverActivity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	private static boolean hasImage(GameOverActivity activity, int id) {
		BitmapDrawable image = (BitmapDrawable)((ImageView)activity.findViewById(id)).getDrawable();
		return image != null && image.getBitmap() != null;
	}

	private static void finishClicks(GameOverActivity activity, int count) {
		// Stored as count minus one, so the click under test becomes finish number count.
		activity.getSharedPreferences("cz.dorrador.Annelids_counters", 0).edit().putInt("game_overs", count - 1).commit();
		activity.findViewById(R.id.button_game_over_finish).performClick();
		// Idling runs the posted work, such as showing the dialog fragment, before the test looks
		// for it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void flagTeamGameIsRankedAndTheFifthFinishAsksForARating() {
		// The last three numbers rank as kills, deaths and flags. Bob has the only flag, Dan beats
		// Ann on 5 kills to 2, and Ann beats Cid on 0 deaths to 1 with equal kills. Blues lead the
		// team rows on 3 flags to 1.
		GameOverActivity activity = gameOver(4,
				new WormScore("Reds", 0, 0xFF0000, 9, 10, 1), new WormScore("Blues", 1, 0x0000FF, 9, 10, 3),
				new WormScore("Ann", 0, 0xFF0000, 2, 0, 0), new WormScore("Bob", 1, 0x0000FF, 0, 5, 1),
				new WormScore("Cid", 0, 0x00FF00, 2, 1, 0), new WormScore("Dan", 1, 0xFFFF00, 5, 9, 0));
		// More flags first, then more kills, then fewer deaths.
		assertEquals("1. Bob", text(activity, R.id.text_game_over_worm0_name));
		assertEquals("2. Dan", text(activity, R.id.text_game_over_worm1_name));
		assertEquals("3. Ann", text(activity, R.id.text_game_over_worm2_name));
		assertEquals("4. Cid", text(activity, R.id.text_game_over_worm3_name));
		assertEquals("1", text(activity, R.id.text_game_over_worm0_flags));
		assertEquals("Blues", text(activity, R.id.text_game_over_team0_name));
		assertTrue(hasImage(activity, R.id.image_game_over_team1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.text_game_over_flags).getVisibility());

		finishClicks(activity, 5);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rate_us"));
		assertFalse(activity.isFinishing());
		AlertDialog rateUs = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button must start the store page, and the negative button is what finishes
		// the screen.
		rateUs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=cz.dorrador.AnnelidsDemo",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		rateUs.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ratingQuestionOutlivesARecreatedScreen() {
		Intent intent = new Intent().putExtra("cz.dorrador.Annelids.GameMode", 2)
				.putExtra("cz.dorrador.Annelids.WormScores", new WormScore[] {new WormScore("Ann", 0, 0xFF0000, 1, 0, 0)});
		ActivityController<GameOverActivity> screen = Robolectric.buildActivity(GameOverActivity.class, intent).setup();
		finishClicks(screen.get(), 5);
		// recreate destroys and rebuilds the activity; finding the fragment by tag afterwards
		// shows the question was restored, not lost.
		assertNotNull(screen.recreate().get().getSupportFragmentManager().findFragmentByTag("rate_us"));
	}

	@Test
	public void deathmatchHasNoTeamRowsAndNoFlags() {
		GameOverActivity activity = gameOver(2, new WormScore("Ann", 0, 0xFF0000, 1, 0, 0),
				new WormScore("Bob", 1, 0x0000FF, 3, 0, 0));
		assertEquals("1. Bob", text(activity, R.id.text_game_over_worm0_name));
		// With only two worms the third worm row has no image, and deathmatch leaves the team rows
		// empty.
		assertFalse(hasImage(activity, R.id.image_game_over_worm2));
		assertFalse(hasImage(activity, R.id.image_game_over_team0));
		assertEquals("", text(activity, R.id.text_game_over_team0_name));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_game_over_worm0_flags).getVisibility());

		GameOverActivity teams = gameOver(3, new WormScore("Reds", 0, 0xFF0000, 1, 0, 0),
				new WormScore("Blues", 1, 0x0000FF, 3, 0, 0), new WormScore("Ann", 0, 0xFF0000, 1, 0, 0));
		assertEquals("Blues", text(teams, R.id.text_game_over_team0_name));
		// Mode 3 still ranks the teams but, unlike mode 4, hides the flag column header.
		assertEquals(View.INVISIBLE, teams.findViewById(R.id.text_game_over_flags).getVisibility());
	}

	@Test
	public void otherFinishesCloseTheScreenSometimesThroughAnAd() {
		boolean adShown = false;
		// The ad appears only on some finishes, so up to 60 games are played until one consumes
		// it. The sixth finish must never ask for a rating.
		for (int game = 0; game < 60 && !adShown; game++) {
			GameOverActivity activity = gameOver(2, new WormScore("Ann", 0, 0xFF0000, 1, 0, 0));
			AnnelidsApplication app = (AnnelidsApplication)activity.getApplication();
			assertTrue(app.isInterstitialReady());
			finishClicks(activity, 6);
			assertNull(activity.getSupportFragmentManager().findFragmentByTag("rate_us"));
			assertTrue(activity.isFinishing());
			// The ad is taken only when it is shown; its closing finished the screen.
			adShown = !app.isInterstitialReady();
		}
		assertTrue(adShown);
	}
}
