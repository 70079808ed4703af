/*
 * Builds a GameConfiguration from the new-game screen's spinners and launches either the tutorial
 * or the game with it and the activity's slots as extras. The tutorial flags in shared preferences
 * and the detected controller decide which activity starts. When no tutorial is due and the
 * application has an interstitial ready, a coin flip may show the ad first. AdClosedStartListener
 * then starts the game and finishes the activity when the ad closes.
 */
package cz.dorrador.Annelids;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Listens to clicks on the "Start" button in the new game screen, creates the
 * game configuration and launches the game. When no tutorial is shown and an
 * interstitial advertisement is ready, it may show the ad first and delay the
 * start of the new game until the ad is closed.
 * 
 */
class StartGameListener implements View.OnClickListener {

    final NewGameActivity activity;

    /**
     * Construct the listener and associate it to a new game activity.
     * @param activity
     *            The owning new game activity.
     */
    StartGameListener(NewGameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Hiding the button keeps a second click from launching twice while the progress indicator
        // shows.
        v.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.progress_new_game).setVisibility(View.VISIBLE);
        SharedPreferences prefs = activity.getSharedPreferences("cz.dorrador.Annelids_preferences", Context.MODE_PRIVATE);
        boolean showTutorial = prefs.getBoolean("show_tutorial", true);
        boolean showTutorialGamepad = prefs.getBoolean("show_tutorial_gamepad", true);
        String manufacturer = null;
        // The controller type is queried only when some tutorial could be shown. A null result is
        // treated as no gamepad.
        if (showTutorial || showTutorialGamepad) {
            manufacturer = activity.getControllerType();
        }
        Intent launchIntent;
        // && binds tighter than ||: the tutorial runs when the plain one is pending without a
        // gamepad, or the gamepad one is pending with one. For example, show_tutorial false and
        // show_tutorial_gamepad true with a gamepad present gives the tutorial.
        boolean tutorial = showTutorial && manufacturer == null || showTutorialGamepad
                && manufacturer != null;
        if (tutorial) {
            launchIntent = new Intent(activity.getApplicationContext(), TutorialActivity.class);
            if (manufacturer != null) {
                launchIntent.putExtra("cz.dorrador.Annelids.Gamepad", manufacturer);
            }
        } else {
            launchIntent = new Intent(activity.getApplicationContext(), AnnelidsActivity.class);
        }
        // Defaults: the random_ground map and a title built from the first slot's name, such as
        // "Worm 1's game". The mode argument is overwritten below.
        GameConfiguration gc = new GameConfiguration("random_ground", activity.slots[0].getName() + "'s game", 2, 0, 0, 0);
        // Spinner positions map one-to-one to maps; an unlisted position keeps the default.
        switch (activity.mapSpinner.getSelectedItemPosition()) {
            case 0:
                gc.setMap("random_ground");
                break;
            case 1:
                gc.setMap("random_ice");
                break;
            case 2:
                gc.setMap("random_electro");
                break;
            case 3:
                gc.setMap("random_jungle");
                break;
        }
        // Adds the same +2 offset that ModeSelectedListener passes to updateLimitVisibility.
        gc.setMode(activity.gameModeSpinner.getSelectedItemPosition()+2);
        // Only the first visible limit spinner in this order is read, so visibility decides which
        // limit is set. Kill limits run 5 to 100, flag limits 5 to 50, flag-base limits 3 to 6,
        // and otherwise the time limit is 3000 to 12000.
        if (activity.killLimitSpinner.isShown()) {
            switch (activity.killLimitSpinner.getSelectedItemPosition()) {
                case 0:
                    gc.setKillLimit(5);
                    break;
                case 1:
                    gc.setKillLimit(10);
                    break;
                case 2:
                    gc.setKillLimit(20);
                    break;
                case 3:
                    gc.setKillLimit(50);
                    break;
                case 4:
                    gc.setKillLimit(100);
                    break;
            }
        } else if (activity.flagLimitSpinner.isShown()) {
            switch (activity.flagLimitSpinner.getSelectedItemPosition()) {
                case 0:
                    gc.setFlagLimit(5);
                    break;
                case 1:
                    gc.setFlagLimit(10);
                    break;
                case 2:
                    gc.setFlagLimit(20);
                    break;
                case 3:
                    gc.setFlagLimit(50);
                    break;
            }
        } else if (activity.flagBaseLimitSpinner.isShown()) {
            switch (activity.flagBaseLimitSpinner.getSelectedItemPosition()) {
                case 0:
                    gc.setFlagLimit(3);
                    break;
                case 1:
                    gc.setFlagLimit(4);
                    break;
                case 2:
                    gc.setFlagLimit(5);
                    break;
                case 3:
                    gc.setFlagLimit(6);
                    break;
            }
        } else {
            switch (activity.timeLimitSpinner.getSelectedItemPosition()) {
                case 0:
                    gc.setTimeLimit(3000);
                    break;
                case 1:
                    gc.setTimeLimit(6000);
                    break;
                case 2:
                    gc.setTimeLimit(9000);
                    break;
                case 3:
                    gc.setTimeLimit(12000);
                    break;
            }
        }
        // The tutorial and the game receive the same extras.
        launchIntent.putExtra("cz.dorrador.Annelids.NewGame", true);
        launchIntent.putExtra("cz.dorrador.Annelids.GameConfiguration", gc);
        launchIntent.putExtra("cz.dorrador.Annelids.SlotConfiguration", activity.slots);
        Random r = new Random();
        AnnelidsApplication app = (AnnelidsApplication) activity.getApplication();
        // Starts at once for a tutorial, when no ad is ready, or when the random low bit is 0,
        // which is about half of the clicks.
        if (tutorial || !app.isInterstitialReady() || (r.nextInt() & 1) == 0) {
            activity.startActivity(launchIntent);
            activity.finish();
        } else {
            // The activity is not finished here; AdClosedStartListener does that after the ad
            // closes.
            InterstitialAd ad = app.takeInterstitial(activity);
            ad.setAdListener(new AdClosedStartListener(this, launchIntent));
            ad.show();
        }
    }
}
