package com.bda.controller;

/**
 * Stand-in for the gamepad SDK's stick event (a device, not rebuilt here).
 */
public class MotionEvent {
	private final float[] axes;

	public MotionEvent(float... axes) {
		this.axes = axes;
	}

	public float getAxisValue(int axis) {
		return axes[axis];
	}
}
