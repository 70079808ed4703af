package com.bda.controller;

/**
 * Stand-in for the gamepad SDK's listener (a device, not rebuilt here).
 */
public interface ControllerListener {
	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
