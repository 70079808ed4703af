/*
 * Runs one game session. onCreate uses the intent extras to join a network game, start a new one
 * from a game configuration and slot array, or continue the saved game, and then shows it in a
 * GLSurfaceView drawn by AnnelidsRenderer. Touch and gamepad handlers write into the renderer's
 * arrays and clear its handled flags, and key handlers add events to its queue. Gamepads count
 * only while they are in activePointers, which addPointer and removePointer keep up to date. The
 * lifecycle methods pause and resume the view and the sound pool together, and onDestroy
 * unregisters the device listener and releases the pool.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.hardware.input.InputManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bda.controller.Controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen: starts, joins or continues a game in the engine, shows it through
 * AnnelidsRenderer and hands it touches, keys and gamepad sticks.
 */
public class AnnelidsActivity extends GameActivityBase {

	private GLSurfaceView view;
	AnnelidsRenderer renderer;
	Controller controller;
	/** The gamepads in play; a gamepad's index here is its index in the renderer's points. */
	List<Integer> activePointers = new ArrayList<Integer>();
	private InputManager inputManager;
	private InputDeviceWatcher inputDeviceWatcher;
	ThreadedSoundPool soundPool;
	/**
	 * Set only when joining a discovered game; it makes back ask through a dialog instead of
	 * leaving at once.
	 */
	private boolean joined;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		soundPool = new ThreadedSoundPool(this);
		// The engine gets the pool before the start, join or continue call below.
		Annelids.setSoundPool(soundPool);

		renderer = new AnnelidsRenderer();
		renderer.activity = this;
		if (extras.getBoolean("cz.dorrador.Annelids.NewGame")) {
			if (extras.containsKey("cz.dorrador.Annelids.DiscoveredGame.addr")) {
				joined = true;
				Annelids.joinGame(extras.getInt("cz.dorrador.Annelids.DiscoveredGame.addr"),
						(SlotConfiguration)extras.getParcelable("cz.dorrador.Annelids.SlotConfiguration"));
			} else {
				GameConfiguration gc = (GameConfiguration)extras.getParcelable("cz.dorrador.Annelids.GameConfiguration");
				Parcelable[] slots = extras.getParcelableArray("cz.dorrador.Annelids.SlotConfiguration");
				// getParcelableArray returns a Parcelable[], so copyOf with
				// SlotConfiguration[].class builds an array of the right runtime type; a plain
				// cast would throw ClassCastException.
				Annelids.startGame(gc, Arrays.copyOf(slots, slots.length, SlotConfiguration[].class));
				// Mode 1 is the render-bug benchmark, which sends a screenshot.
				renderer.captureEnabled = gc.getMode() == 1;
			}
		} else {
			Annelids.continueGame();
		}

		view = new GLSurfaceView(this);
		// Requests an OpenGL ES 2 context, which must be set before setRenderer.
		view.setEGLContextClientVersion(2);
		view.setEGLConfigChooser(new EglConfigChooser());
		view.setRenderer(renderer);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(view);
		// State 0 of item 0 means no-ads is not bought, so only then is the button added in the
		// top right corner over the game view.
		if (getGameHelper().getPurchaseState(0) == 0) {
			Button menuButton = new Button(this);
			menuButton.setText(R.string.button_game_remove_ads);
			menuButton.setOnClickListener(new GameMenuClickListener(this));
			layout.addView(menuButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		setContentView(layout);

		controller = getGamepad().getController();
		inputManager = (InputManager)getSystemService(INPUT_SERVICE);
		inputDeviceWatcher = new InputDeviceWatcher(this, inputManager);
		// The listener reports only changes after it is registered, so devices that are already
		// connected are replayed by hand below.
		inputManager.registerInputDeviceListener(inputDeviceWatcher, null);
		for (int id : inputManager.getInputDeviceIds()) {
			inputDeviceWatcher.onInputDeviceAdded(id);
		}
	}

	void addPointer(int deviceId) {
		// No duplicates; the order of adding decides the index, and a removal shifts later
		// gamepads down by one.
		if (!activePointers.contains(deviceId)) activePointers.add(deviceId);
	}

	void removePointer(int deviceId) {
		// Boxing selects remove(Object); remove(int) would treat the device id as a list index.
		activePointers.remove(Integer.valueOf(deviceId));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A lifted finger is left out; once the last one is up, no worm is touched.
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		int count = 0;
		// UP and CANCEL leave count at 0, so no touch is passed on.
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
			// At most three touches; with four fingers down and the one at index 1 lifting,
			// indices 0, 2 and 3 fill slots 0 to 2.
			for (int i = 0; i < event.getPointerCount() && count < 3; i++) {
				if (i == lifted) continue;
				renderer.touchX[count] = (int)event.getX(i);
				renderer.touchY[count] = (int)event.getY(i);
				// A pointer id stays the same for one finger across events, while its index can
				// change.
				renderer.touchId[count] = event.getPointerId(i);
				count++;
			}
		}
		renderer.touchCount = count;
		// Cleared after the arrays and count are written, so the renderer reads new data as one
		// set.
		renderer.touchesHandled = false;
		return true;
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		int index = activePointers.indexOf(event.getDeviceId());
		// Only the first two gamepads in the list, and only joystick-source events, are handled
		// here; everything else goes to the default handling.
		if (index < 0 || index > 1 || (event.getSource() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
			return super.onGenericMotionEvent(event);
		}
		// Stick positions go to the engine in hundredths, -100 to 100.
		renderer.pointX[index] = (int)(event.getX() * 100);
		// Same scaling as X; for example an axis value of -0.337 becomes -33, because the int cast
		// truncates toward zero.
		renderer.pointY[index] = (int)(event.getY() * 100);
		renderer.pointsHandled = false;
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the default handling so that onBackPressed runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		// Every other key, gamepad buttons included, is queued as a press.
		renderer.eventQueue.add(new TouchEvent(keyCode, true));
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
		renderer.eventQueue.add(new TouchEvent(keyCode, false));
		return true;
	}

	@Override
	public void onBackPressed() {
		if (joined) {
			new MultiplayerBackDialog().show(getSupportFragmentManager(), "back");
		} else {
			exitGame();
		}
	}

	/**
	 * Leaves the game (a local one is saved) and closes with the result already set.
	 */
	void exitGame() {
		Annelids.exitGame();
		finish();
	}

	/**
	 * Shows the final standings and closes the game.
	 */
	void finishGame() {
		Intent gameOver = new Intent(getApplicationContext(), GameOverActivity.class);
		gameOver.putExtra("cz.dorrador.Annelids.GameMode", Annelids.getGameMode());
		gameOver.putExtra("cz.dorrador.Annelids.WormScores", Annelids.getScores());
		startActivity(gameOver);
		// The result is set before finish so that the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the GL thread; the sound resume and the next-song request are queued in that
		// order.
		view.onResume();
		soundPool.resume();
		soundPool.nextSong();
	}

	@Override
	protected void onPause() {
		view.onPause();
		soundPool.pause();
		soundPool.stopMusic();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops device callbacks to the destroyed activity before the sound thread is shut down.
		inputManager.unregisterInputDeviceListener(inputDeviceWatcher);
		soundPool.release();
		super.onDestroy();
	}
}
