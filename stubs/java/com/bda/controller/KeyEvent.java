package com.bda.controller;

/**
 * Stand-in for the gamepad SDK's key event (a device, not rebuilt here).
 */
public class KeyEvent {
	private final int action;
	private final int keyCode;

	public KeyEvent(int action, int keyCode) {
		this.action = action;
		this.keyCode = keyCode;
	}

	public int getAction() {
		return action;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
