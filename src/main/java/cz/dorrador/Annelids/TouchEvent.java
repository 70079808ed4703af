package cz.dorrador.Annelids;

/**
 * A key press queued for the engine: the key code and whether it went down (true) or up.
 */
class TouchEvent {
	final int value;
	final boolean flag;

	TouchEvent(int value, boolean flag) {
		this.value = value;
		this.flag = flag;
	}
}
