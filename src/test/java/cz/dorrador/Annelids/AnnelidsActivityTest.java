/*
 * Drives AnnelidsActivity under Robolectric through the real menu and new-game screens, then
 * advances the game by calling the renderer's onDrawFrame directly, one call per tick. The tests
 * check how a game ends, both by time limit and by engine tick results, and that a game left with
 * Back resumes from its saved state. They also check that touches, keys, sounds and music reach
 * the renderer, engine and sound thread. ShadowTick replaces the engine's static tick() with a
 * value the test sets, so that value must be reset before each startGame.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnnelidsActivityTest {

	/** Starts a game of the given mode position from the new game screen, past the tutorial. */
	static AnnelidsActivity startGame(int modePosition) {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// Both tutorial flags are committed off before Start is clicked, so Start opens
		// AnnelidsActivity directly instead of TutorialActivity.
		menu.getSharedPreferences("cz.dorrador.Annelids_preferences", 0).edit()
				.putBoolean("show_tutorial", false).putBoolean("show_tutorial_gamepad", false).commit();
		menu.findViewById(R.id.button_main_menu_new_game).performClick();
		NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		newGame.gameModeSpinner.setSelection(modePosition);
		// Idling lets the spinner's selection listener run, so the mode is applied before Start
		// reads it.
		ShadowLooper.idleMainLooper();
		newGame.findViewById(R.id.button_new_game_start).performClick();
		return Robolectric.buildActivity(AnnelidsActivity.class,
				shadowOf(newGame).getNextStartedActivity()).setup().get();
	}

	private static void frames(AnnelidsActivity game, int count) {
		for (int i = 0; i < count; i++) game.renderer.onDrawFrame(null);
	}

	@Test
	public void timedGameEndsInTheStandings() {
		AnnelidsActivity game = startGame(1);
		// Position 1 is the time-limited mode, since it shows the time-limit spinner in
		// NewGameActivityTest. 3000 frames reach its limit, while the 2990 used in
		// leftGameIsContinuedFromTheMenu do not.
		frames(game, 3000);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent gameOverIntent = shadowOf(game).getNextStartedActivity();
		GameOverActivity gameOver = Robolectric.buildActivity(GameOverActivity.class, gameOverIntent).setup().get();
		assertEquals("1. Worm 1", ((TextView)gameOver.findViewById(R.id.text_game_over_worm0_name)).getText().toString());
		assertEquals("4. Worm 4", ((TextView)gameOver.findViewById(R.id.text_game_over_worm3_name)).getText().toString());
	}

	@Implements(Annelids.class)
	public static class ShadowTick {
		static int result;

		@Implementation
		protected static int tick() {
			return result;
		}
	}

	@Test
	@Config(instrumentedPackages = "cz.dorrador.Annelids.Annelids", shadows = ShadowTick.class)
	public void tickResultsEndTheGameOnce() {
		// Ticks 4 and 7 are timeouts (result 2), 5 a full server (result 1), 10 the game's end.
		int[][] results = { {4, 2}, {5, 1}, {7, 2}, {10, Activity.RESULT_OK} };
		for (int[] tickAndResult : results) {
			// Kept at zero during setup so the game starts normally; the tested value applies only
			// to the two frames that follow.
			ShadowTick.result = 0;
			AnnelidsActivity game = startGame(0);
			ShadowTick.result = tickAndResult[0];
			frames(game, 2);
			assertTrue(game.isFinishing());
			assertEquals(tickAndResult[1], shadowOf(game).getResultCode());
			Intent next = shadowOf(game).getNextStartedActivity();
			// Only the normal end (10) starts another screen; timeouts and a full server just
			// finish with their result code.
			assertEquals(tickAndResult[0] == 10, next != null);
			// Null on a second read proves only one screen was started, although the tick result
			// came again on the second frame.
			assertNull(shadowOf(game).getNextStartedActivity());
		}
	}

	@Test
	public void leftGameIsContinuedFromTheMenu() {
		AnnelidsActivity game = startGame(1);
		// This stops the game ten ticks short of its end, so after resuming, 9 frames must not end
		// it and the 10th must, which proves the tick count was saved.
		frames(game, 2990);
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());

		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertTrue(menu.findViewById(R.id.button_main_menu_resume_game).isClickable());
		menu.findViewById(R.id.button_main_menu_resume_game).performClick();
		AnnelidsActivity resumed = Robolectric.buildActivity(AnnelidsActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// The saved game goes on where it was left: ten more ticks end it.
		frames(resumed, 9);
		assertNull(shadowOf(resumed).getNextStartedActivity());
		frames(resumed, 1);
		assertEquals(GameOverActivity.class.getName(), shadowOf(resumed).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void touchesReachTheRendererWithoutTheLiftedFinger() {
		AnnelidsActivity game = startGame(0);
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] places = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			fingers[i].id = 5 + i;
			places[i].x = 10 * (i + 1);
			places[i].y = 20 * (i + 1);
		}
		// POINTER_UP with pointer index 1 in the index bits lifts the second finger (id 6, at
		// 20,40). Only finger 5 at 10,20 should reach the renderer.
		int liftSecond = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		game.onTouchEvent(MotionEvent.obtain(0, 0, liftSecond, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0));
		assertEquals(1, game.renderer.touchCount);
		assertEquals(5, game.renderer.touchId[0]);
		assertEquals(10, game.renderer.touchX[0]);
		assertEquals(20, game.renderer.touchY[0]);
		assertFalse(game.renderer.touchesHandled);
		game.renderer.onDrawFrame(null);
		assertTrue(game.renderer.touchesHandled);
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0));
		assertEquals(0, game.renderer.touchCount);
	}

	@Test
	public void keyPressReachesTheEngineAndPlaysASound() throws InterruptedException {
		AnnelidsActivity game = startGame(0);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		frames(game, 1);
		assertTrue(Annelids.getLog().endsWith("key 21 down\nkey 21 up\n"));
		ShadowSoundPool pool = shadowOf((SoundPool)ReflectionHelpers.getField(game.soundPool.thread, "soundPool"));
		// Polls for up to five seconds (100 × 50 ms) instead of asserting at once, so a sound
		// played after the frame returns still counts.
		for (int i = 0; i < 100 && !pool.wasResourcePlayed(R.raw.balloon_bounce); i++) Thread.sleep(50);
		assertTrue(pool.wasResourcePlayed(R.raw.balloon_bounce));
	}

	@Test
	public void resumingTheGameStartsMusic() throws InterruptedException {
		// Every media source gets a 1000 ms duration and no preparation delay, so the shadow
		// MediaPlayer can prepare and play it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AnnelidsActivity game = startGame(0);
		SoundPoolThread thread = game.soundPool.thread;
		// musicPlayer is null until the sound thread creates it, so both conditions are polled.
		for (int i = 0; i < 100 && (thread.musicPlayer == null || !thread.musicPlayer.isPlaying()); i++) Thread.sleep(50);
		assertTrue(thread.musicPlayer.isPlaying());
	}
}
