package com.bda.controller;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the gamepad SDK (a device, not rebuilt here): no controller is ever connected,
 * so every state reads 0 and no event is sent.
 */
public class Controller {
	public static Controller getInstance(Context context) {
		return new Controller();
	}

	public boolean init() {
		return true;
	}

	public void setListener(ControllerListener listener, Handler handler) {
	}

	public int getState(int state) {
		return 0;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void exit() {
	}
}
