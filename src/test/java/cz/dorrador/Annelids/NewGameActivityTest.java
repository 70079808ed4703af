/*
 * Tests the new-game screen. Its team, worm, map, mode and limit choices must end up in the
 * GameConfiguration and the SlotConfiguration array passed through the tutorial to the game. Each
 * game mode must show exactly one limit spinner, and a SlotConfiguration must come back unchanged
 * from a Parcel.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

	@Test
	public void startHandsTheShownGameToTheTutorialAndThenTheGame() {
		NewGameActivity newGame = Robolectric.setupActivity(NewGameActivity.class);
		newGame.teamButtons[1].performClick();
		// Tapping a worm opens a list dialog, and its first item empties slot 3, as the "Empty"
		// name check confirms.
		newGame.wormButtons[3].performClick();
		ShadowLooper.idleMainLooper();
		shadowOf((AlertDialog)ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		newGame.mapSpinner.setSelection(2);
		newGame.gameModeSpinner.setSelection(1);
		newGame.timeLimitSpinner.setSelection(1);
		// Idling lets the spinner listeners apply the map, mode and time choices before Start.
		ShadowLooper.idleMainLooper();
		assertEquals("Empty", ((TextView)((View)newGame.wormButtons[3].getParent())
				.findViewById(R.id.text_new_game_worm_name)).getText().toString());
		newGame.findViewById(R.id.button_new_game_start).performClick();
		assertEquals(View.VISIBLE, newGame.findViewById(R.id.progress_new_game).getVisibility());

		Intent tutorialIntent = shadowOf(newGame).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
		tutorial.findViewById(R.id.button_tutorial_ok).performClick();
		// Confirming the tutorial turns its preference off, then starts the game with the extras
		// it was given.
		assertFalse(tutorial.getSharedPreferences("cz.dorrador.Annelids_preferences", 0).getBoolean("show_tutorial", true));
		Intent gameIntent = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(AnnelidsActivity.class.getName(), gameIntent.getComponent().getClassName());

		GameConfiguration gc = gameIntent.getParcelableExtra("cz.dorrador.Annelids.GameConfiguration");
		assertEquals("random_electro", gc.getMap());
		assertEquals("Worm 1's game", gc.getName());
		// Spinner positions become stored values: mode position 1 gives mode 3, and time position
		// 1 gives 6000.
		assertEquals(3, gc.getMode());
		assertEquals(6000, gc.getTimeLimit());
		Parcelable[] slots = gameIntent.getParcelableArrayExtra("cz.dorrador.Annelids.SlotConfiguration");
		assertEquals(4, slots.length);
		// Slot 1 ends in team 0 after its team button is tapped, and the emptied slot 3 has type
		// 0.
		assertEquals(0, ((SlotConfiguration)slots[1]).getTeam());
		assertEquals(0, ((SlotConfiguration)slots[3]).getType());
		assertEquals("Worm 3", ((SlotConfiguration)slots[2]).getName());
	}

	@Test
	public void eachModeShowsOnlyItsLimit() {
		NewGameActivity newGame = Robolectric.setupActivity(NewGameActivity.class);
		// Indexed by mode position: kill, time, flag, flag again and flag-base limit, so positions
		// 2 and 3 share the flag spinner.
		View[] limits = { newGame.killLimitSpinner, newGame.timeLimitSpinner, newGame.flagLimitSpinner,
				newGame.flagLimitSpinner, newGame.flagBaseLimitSpinner };
		for (int position = 0; position < 5; position++) {
			newGame.gameModeSpinner.setSelection(position);
			ShadowLooper.idleMainLooper();
			int shown = 0;
			for (View limit : new View[] { newGame.killLimitSpinner, newGame.timeLimitSpinner,
					newGame.flagLimitSpinner, newGame.flagBaseLimitSpinner }) {
				if (limit.isShown()) shown++;
			}
			assertEquals(1, shown);
			assertEquals(View.VISIBLE, limits[position].getVisibility());
		}
	}

	@Test
	public void slotSurvivesTheParcel() {
		SlotConfiguration slot = new SlotConfiguration(3, "Wiggly", 0x3366CC, new int[] {5, 4, 3, 2, 1, 0}, 1);
		Parcel p = Parcel.obtain();
		slot.writeToParcel(p, 0);
		// The read position must be rewound to 0 after writing, or the creator would start reading
		// at the end of the written data.
		p.setDataPosition(0);
		SlotConfiguration copy = (SlotConfiguration)SlotConfiguration.CREATOR.createFromParcel(p);
		assertEquals(3, copy.getType());
		assertEquals("Wiggly", copy.getName());
		assertEquals(0x3366CC, copy.getColor());
		assertArrayEquals(new int[] {5, 4, 3, 2, 1, 0}, copy.getWeaponTypes());
		assertEquals(1, copy.getTeam());
	}
}
