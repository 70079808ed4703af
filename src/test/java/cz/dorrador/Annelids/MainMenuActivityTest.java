/*
 * Checks the main menu and the tutorial setting. Each button must open its screen or dialog
 * fragment, and the resume button must be off while no game is saved. The join button either shows
 * the licence message or opens the join screen once network play is bought. Turning the tutorial
 * off in settings must make Start open the game directly.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs posted clicks and dialog shows before the next started intent is read; null
		// means the click opened no screen.
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsWithTheVersionAndEveryButtonLeadsToItsScreen() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals("1.05", ((TextView)menu.findViewById(R.id.text_game_version)).getText().toString());
		assertEquals(NewGameActivity.class.getName(), click(menu, R.id.button_main_menu_new_game).getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), click(menu, R.id.button_main_menu_settings).getComponent().getClassName());
		assertEquals(CreditsActivity.class.getName(), click(menu, R.id.button_main_menu_credits).getComponent().getClassName());
		// Help and report open dialog fragments, found by tag, not new screens.
		assertNull(click(menu, R.id.button_main_menu_help));
		assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("help"));
		click(menu, R.id.button_main_menu_report);
		assertNotNull(menu.getSupportFragmentManager().findFragmentByTag("report"));
		// No save yet: the resume button is off.
		assertFalse(menu.findViewById(R.id.button_main_menu_resume_game).isClickable());
		assertEquals(menu.getString(R.string.text_main_menu_resume_info_no_save),
				((TextView)menu.findViewById(R.id.text_main_menu_resume_game_help)).getText().toString());
	}

	@Test
	public void refusedLicenceTurnsTheJoinButtonIntoTheLicenceMessage() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		ShadowLooper.idleMainLooper();
		// Without the bought item the licence check has failed once the looper has run, so join
		// starts nothing and only shows the licence toast.
		assertTrue(menu.getGameHelper().isLicenseCheckFailed());
		assertNull(click(menu, R.id.button_main_menu_join_game));
		assertNull(shadowOf(menu).getNextStartedActivityForResult());
		assertEquals(menu.getString(R.string.text_license_check_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boughtNetworkPlayOpensTheJoinScreenWithoutALicenceCheck() {
		// Marked as owned in the application context before the menu is built.
		InAppBillingService.setOwned(Robolectric.buildActivity(Activity.class).get().getApplicationContext(), "network_play");
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		ShadowLooper.idleMainLooper();
		assertFalse(menu.getGameHelper().isLicenseCheckFailed());
		assertEquals(JoinGameActivity.class.getName(), click(menu, R.id.button_main_menu_join_game).getComponent().getClassName());
	}

	@Test
	public void turningTheTutorialOffInSettingsStartsTheGameDirectly() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		CheckBoxPreference tutorial = (CheckBoxPreference)settings.findPreference("show_tutorial");
		// The tutorial is on by default. Unchecking the preference persists the change, so the
		// Start button of a newly built NewGameActivity goes straight to the game.
		assertTrue(tutorial.isChecked());
		tutorial.setChecked(false);
		NewGameActivity newGame = Robolectric.setupActivity(NewGameActivity.class);
		assertEquals(AnnelidsActivity.class.getName(), click(newGame, R.id.button_new_game_start).getComponent().getClassName());
	}
}
