/*
 * Keeps AnnelidsActivity's pointer set in step with connected gamepads. An added device becomes a
 * pointer only if it passes isGamepad. A removed device is reported for any id.
 */
package cz.dorrador.Annelids;

import android.hardware.input.InputManager;
import android.view.InputDevice;

class InputDeviceWatcher implements InputManager.InputDeviceListener {
	final AnnelidsActivity activity;
	final InputManager inputManager;

	InputDeviceWatcher(AnnelidsActivity annelidsActivity, InputManager imgr) {
		activity = annelidsActivity;
		inputManager = imgr;
	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
		// getInputDevice may return null for a vanished device, and isGamepad treats null as not a
		// gamepad.
		if(isGamepad(inputManager.getInputDevice(deviceId)))
			activity.addPointer(deviceId);
	}

	static boolean isGamepad(InputDevice device) {
		if(device != null) {
			int sources = device.getSources();
			// Every SOURCE_GAMEPAD bit must be present, and a device named "sii9234_rcp" is
			// rejected even when it reports them.
			return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
					&& !device.getName().equals("sii9234_rcp");
		}
		return false;
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		// Removal is not filtered, so removePointer also receives ids that were never added.
		activity.removePointer(deviceId);
	}
}
