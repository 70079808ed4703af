package cz.dorrador.Annelids;

/**
 * A key press queued for the engine: the key code and whether it went down (true) or up.
 */
class TouchEvent {
	final int keyCode;
	final boolean down;

	TouchEvent(int keyCode, boolean down) {
		this.keyCode = keyCode;
		this.down = down;
	}
}
