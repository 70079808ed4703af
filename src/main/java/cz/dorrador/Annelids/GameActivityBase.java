package cz.dorrador.Annelids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity with optional gamepad support and a billing helper.
 * 
 */
public class GameActivityBase extends FragmentActivity {

    /**
     * Defaults to true for the no-argument constructor. It must not change after onCreate, because
     * the lifecycle methods assume gamepad exists whenever this is set.
     */
    private boolean gamepadEnabled = true;

    private GamepadListener gamepad;

    private BillingHelper gameHelper;

    GameActivityBase(boolean enableGamepad) {
        this.gamepadEnabled = enableGamepad;
    }

    GameActivityBase() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (gamepadEnabled) {
            gamepad = new GamepadListener(this);
        }
        // Any exception from billing setup is swallowed so the activity still starts. The
        // interstitial is loaded only when purchase state of item 0 reads 0.
        try {
            gameHelper = new BillingHelper(this);
            if (gameHelper.getPurchaseState(0) == 0) {
                AnnelidsApplication app = (AnnelidsApplication) this.getApplication();
                app.loadInterstitial(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        // The gamepad is paused before the superclass and resumed after it.
        if (gamepadEnabled) {
            gamepad.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gamepadEnabled) {
            gamepad.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Errors from dispose are ignored so gamepad and superclass cleanup still run.
        try {
            gameHelper.dispose();
        } catch (Exception e) {
        }
        if (gamepadEnabled) {
            gamepad.exit();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper sees the result first; only results it does not consume reach the
        // superclass.
        if (!gameHelper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Get the instance of the gamepad listener in the activity.
     * 
     * @return Instance of the gamepad listener.
     */
    protected GamepadListener getGamepad() {
        return gamepad;
    }

    /**
     * Get the instance of the billing helper in the activity.
     * 
     * @return Instance of the billing helper.
     */
    protected BillingHelper getGameHelper() {
        return gameHelper;
    }
}
