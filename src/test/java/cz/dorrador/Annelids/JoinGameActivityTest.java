/*
 * Tests the join screen. It lists discovered games and refuses incompatible versions with a toast.
 * It starts a network game for a result, turns the game's result codes into toasts, and keeps the
 * chosen worm. Screens are reached through the main menu with network play marked as owned, and
 * results are fed back with receiveResult as Android would deliver them.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinGameActivityTest {

	/** The join screen as the main menu opens it once network play is bought. */
	private static ActivityController<JoinGameActivity> openJoinScreen() {
		// Owning the network play item lets the join button open the screen, skipping the licence
		// check that fails by default in these tests (see MainMenuActivityTest).
		InAppBillingService.setOwned(Robolectric.buildActivity(Activity.class).get().getApplicationContext(), "network_play");
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		menu.findViewById(R.id.button_main_menu_join_game).performClick();
		return Robolectric.buildActivity(JoinGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	private static String row(JoinGameActivity join, int position, int textId) {
		// Each row is built fresh from the adapter, with no recycled view and no parent.
		View item = join.gamesAdapter.getView(position, null, null);
		return ((TextView)item.findViewById(textId)).getText().toString();
	}

	@Test
	public void listedGamesReadAsTheyShouldAndJoiningOneTimesOut() {
		JoinGameActivity join = openJoinScreen().get();
		DiscoveredGame[] scan = {
			new DiscoveredGame("Worm 7's game", 0x0100A8C0, 0x00010005, true, new String[] {"Worm 7", "Bob"}, 2),
			new DiscoveredGame("Old game", 0x0200A8C0, 0x00010003, false, new String[] {"Ann"}, 3),
			new DiscoveredGame("New game", 0x0300000A, 0x00020000, false, new String[] {"Eve"}, 1),
		};
		// Runs the refresh task on the test thread, so the adapter holds all three games before
		// any row is read.
		new GameListRefreshTask(new GameDiscoveryTask(join), scan).run();
		assertEquals("Worm 7's game", row(join, 0, R.id.text_discovered_game_name));
		// Each description joins three parts with " | ", and only the first game's version lacks
		// the "(incompatible)" mark.
		assertEquals("192.168.0.1 | 1.5 | 2/4", row(join, 0, R.id.text_discovered_game_description));
		assertEquals("192.168.0.2 | 1.3 (incompatible) | 1/4", row(join, 1, R.id.text_discovered_game_description));
		assertEquals("10.0.0.3 | 2.0 (incompatible) | 1/2", row(join, 2, R.id.text_discovered_game_description));

		ListView list = (ListView)join.findViewById(R.id.list_join_game_discovered_games);
		list.performItemClick(null, 1, 1);
		// Tapping an incompatible game shows a toast instead of starting a game: the 1.3 row gets
		// the "old" text and the 2.0 row the "new" one.
		assertEquals(join.getString(R.string.text_join_game_incompatible_old), ShadowToast.getTextOfLatestToast());
		list.performItemClick(null, 2, 2);
		assertEquals(join.getString(R.string.text_join_game_incompatible_new), ShadowToast.getTextOfLatestToast());

		list.performItemClick(null, 0, 0);
		// Only the compatible row starts AnnelidsActivity for a result, and the intent carries the
		// game's address.
		Intent joinIntent = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(0x0100A8C0, joinIntent.getIntExtra("cz.dorrador.Annelids.DiscoveredGame.addr", 0));
		AnnelidsActivity game = Robolectric.buildActivity(AnnelidsActivity.class, joinIntent).setup().get();
		// Back in a network game asks first.
		game.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertNotNull(game.getSupportFragmentManager().findFragmentByTag("back"));
		assertFalse(game.isFinishing());
		// With no server answering, the game gives up and finishes within JOIN_TIMEOUT_TICKS
		// frames, even with the back dialog still open.
		for (int i = 0; i < Annelids.JOIN_TIMEOUT_TICKS; i++) game.renderer.onDrawFrame(null);
		assertTrue(game.isFinishing());
		// The game's result code and intent are handed back as Android would return them, and the
		// timeout code becomes the server-timeout toast.
		shadowOf(join).receiveResult(joinIntent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
		assertEquals(join.getString(R.string.text_join_game_server_timeout), ShadowToast.getTextOfLatestToast());

		join.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpAndLeaveQuestionsOutliveARecreatedScreen() {
		ActivityController<JoinGameActivity> screen = openJoinScreen();
		screen.get().findViewById(R.id.button_help).performClick();
		ShadowLooper.idleMainLooper();
		// Help and back dialogs are fragments found again by tag after recreate, so they survive a
		// configuration change.
		assertNotNull(screen.recreate().get().getSupportFragmentManager().findFragmentByTag("help"));

		// Builds the game intent by hand with the new-game flag, an address and the local worm,
		// which skips the discovery list.
		Intent joinIntent = new Intent(screen.get(), AnnelidsActivity.class).putExtra("cz.dorrador.Annelids.NewGame", true)
				.putExtra("cz.dorrador.Annelids.DiscoveredGame.addr", 0x0100A8C0)
				.putExtra("cz.dorrador.Annelids.SlotConfiguration", SlotConfiguration.loadLocalWormSlotConfiguration(screen.get()));
		ActivityController<AnnelidsActivity> game = Robolectric.buildActivity(AnnelidsActivity.class, joinIntent).setup();
		game.get().onBackPressed();
		ShadowLooper.idleMainLooper();
		assertNotNull(game.recreate().get().getSupportFragmentManager().findFragmentByTag("back"));
	}

	@Test
	public void gameAndWormResultsAreHandled() {
		ActivityController<JoinGameActivity> screen = openJoinScreen();
		JoinGameActivity join = screen.get();
		join.findViewById(R.id.button_join_game_worm).performClick();
		Intent wormIntent = shadowOf(join).getNextStartedActivityForResult().intent;
		assertEquals(WormActivity.class.getName(), wormIntent.getComponent().getClassName());
		SlotConfiguration worm = new SlotConfiguration(1, "Slimy", 0x00FF00, new int[] {0, 1, 2, 3, 4, 5}, 0);
		// The worm screen returns the chosen slot configuration under the same extra key, and its
		// name then shows on the join screen.
		shadowOf(join).receiveResult(wormIntent, Activity.RESULT_OK,
				new Intent().putExtra("cz.dorrador.Annelids.SlotConfiguration", worm));
		assertEquals("Slimy", ((TextView)join.findViewById(R.id.text_join_game_worm_name)).getText().toString());

		Intent gameIntent = new Intent(join, AnnelidsActivity.class);
		join.startActivityForResult(gameIntent, 2);
		// Result code 1 gives the server-full toast, while RESULT_OK on the next try finishes the
		// join screen as well.
		shadowOf(join).receiveResult(gameIntent, 1, null);
		assertEquals(join.getString(R.string.text_join_game_server_full), ShadowToast.getTextOfLatestToast());
		join.startActivityForResult(gameIntent, 2);
		shadowOf(join).receiveResult(gameIntent, Activity.RESULT_OK, null);
		assertTrue(join.isFinishing());
		// Leaving the screen keeps the chosen worm.
		screen.pause();
		assertEquals("Slimy", SlotConfiguration.loadLocalWormSlotConfiguration(join).getName());
	}
}
