/*
 * Replays input from a controller library as standard Android key presses through Instrumentation.
 * The constructor gets and initializes the controller and registers this object as its listener.
 * The owning activity must forward its lifecycle through resume, pause and exit. onKeyEvent maps
 * buttons to key codes, and onMotionEvent maps stick positions to D-pad presses.
 */
package cz.dorrador.Annelids;

import android.app.Activity;
import android.app.Instrumentation;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

/**
 * Receives key and motion events from a connected gamepad and translates them
 * to native Android key events.
 * 
 */
class GamepadListener implements ControllerListener {

    private Controller controller;

    private Instrumentation instrumentation;

    /**
     * Constructs the listener and initializes the controller.
     * 
     * @param activity
     *            The activity with the focus.
     */
    GamepadListener(Activity activity) {
        // sendKeyDownUpSync injects a key down and a key up and blocks until they are handled.
        instrumentation = new Instrumentation();
        controller = Controller.getInstance(activity);
        controller.init();
        // Registers this object for key, motion and state callbacks from the controller.
        controller.setListener(this, null);
    }

    public void resume() {
        controller.onResume();
    }

    public void pause() {
        controller.onPause();
    }

    public void exit() {
        controller.exit();
    }

    public void onKeyEvent(KeyEvent event) {
        // 0 means no mapping. Only the buttons listed below produce a key, and only on
        // ACTION_DOWN, so one press sends one down/up pair and a release sends nothing. For
        // example, pressing B sends BACK.
        int keyCode = 0;
        switch (event.getKeyCode()) {
            // A and Select both act as D-pad center.
            case android.view.KeyEvent.KEYCODE_BUTTON_A:
            case android.view.KeyEvent.KEYCODE_BUTTON_SELECT:
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_CENTER;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_B:
                keyCode = android.view.KeyEvent.KEYCODE_BACK;
                break;
            case android.view.KeyEvent.KEYCODE_BUTTON_START:
                keyCode = android.view.KeyEvent.KEYCODE_BUTTON_START;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_LEFT;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_UP:
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_UP;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_DOWN;
                break;
        }
        if (keyCode != 0 && event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            instrumentation.sendKeyDownUpSync(keyCode);
        }
    }

    public void onMotionEvent(MotionEvent event) {
        if (controller.getState(4) == 0) {
            return;
        }
        // The X axis drives left and right, the Y axis up and down, as the checks below map them.
        float dx = event.getAxisValue(android.view.MotionEvent.AXIS_X);
        float dy = event.getAxisValue(android.view.MotionEvent.AXIS_Y);
        // One axis must pass half its range while the other stays within ±0.5. For example,
        // dx=-0.8 with dy=0.2 gives LEFT, while the diagonal dx=-0.8 with dy=0.7 gives nothing.
        // Each motion event past the threshold sends another press.
        if (dx < -0.5f && dy < 0.5f && dy > -0.5f) {
            instrumentation.sendKeyDownUpSync(android.view.KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (dx > 0.5f && dy < 0.5f && dy > -0.5f) {
            instrumentation.sendKeyDownUpSync(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        } else if (dy < -0.5f && dx < 0.5f && dx > -0.5f) {
            instrumentation.sendKeyDownUpSync(android.view.KeyEvent.KEYCODE_DPAD_UP);
        } else if (dy > 0.5f && dx < 0.5f && dx > -0.5f) {
            instrumentation.sendKeyDownUpSync(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        }
    }

    public void onStateEvent(StateEvent event) {
        // nothing
    }

    /**
     * Returns the controller instance.
     */
    public Controller getController() {
        return controller;
    }
}
