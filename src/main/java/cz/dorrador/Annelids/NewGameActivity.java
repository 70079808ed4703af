/*
 * Sets up four slot rows. Slot 0 is loaded from the saved local worm and the other three get
 * computer defaults. Each row's worm and team buttons get listener objects that hold this activity
 * and work on the package-visible slots and views. The mode spinner controls which limit spinner
 * is shown. A result from the worm editor replaces slot 0, saves it and redraws its row.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Sets up a new game: four worm slots (slot 0 is the player's own worm), map, mode and the
 * mode's limit.
 */
public class NewGameActivity extends GameActivityBase {

	/**
	 * Each row uses the same child ids, so those children are looked up inside their row rather
	 * than in the whole layout.
	 */
	private static final int[] SLOT_LAYOUTS = { R.id.layout_new_game_slot0, R.id.layout_new_game_slot1,
			R.id.layout_new_game_slot2, R.id.layout_new_game_slot3 };

	/**
	 * Index i belongs to row SLOT_LAYOUTS[i].
	 */
	SlotConfiguration[] slots = new SlotConfiguration[4];
	Spinner mapSpinner;
	Spinner gameModeSpinner;
	Spinner killLimitSpinner;
	Spinner flagLimitSpinner;
	Spinner flagBaseLimitSpinner;
	Spinner timeLimitSpinner;
	ImageButton[] wormButtons = new ImageButton[4];
	Button[] teamButtons = new Button[4];
	private TextView[] nameTexts = new TextView[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_game);

		slots[0] = SlotConfiguration.loadLocalWormSlotConfiguration(this);
		// The other three start as computer worms, alternating teams with the player's.
		int[] colors = { 0x00FF00, 0x0000FF, 0xFFFF00 };
		for (int i = 1; i < 4; i++) {
			// Type 2 with weapons 0 to 5; i % 2 gives slot 1 team 1, slot 2 team 0 and slot 3 team
			// 1, named "Worm 2" to "Worm 4".
			slots[i] = new SlotConfiguration(2, "Worm " + (i + 1), colors[i - 1], new int[] {0, 1, 2, 3, 4, 5}, i % 2);
		}

		View.OnClickListener teamListener = new TeamToggleListener(this);
		View.OnClickListener typeListener = new WormTypeClickListener(this);
		for (int i = 0; i < 4; i++) {
			View row = findViewById(SLOT_LAYOUTS[i]);
			wormButtons[i] = (ImageButton)row.findViewById(R.id.button_new_game_worm);
			// Only slot 0 opens the worm editor; the other three share one listener that changes
			// their type.
			wormButtons[i].setOnClickListener(i == 0 ? new WormEditClickListener(this) : typeListener);
			nameTexts[i] = (TextView)row.findViewById(R.id.text_new_game_worm_name);
			teamButtons[i] = (Button)row.findViewById(R.id.button_new_game_team);
			teamButtons[i].setOnClickListener(teamListener);
			refreshSlot(i);
		}

		mapSpinner = (Spinner)findViewById(R.id.spinner_new_game_map);
		gameModeSpinner = (Spinner)findViewById(R.id.spinner_new_game_mode);
		killLimitSpinner = (Spinner)findViewById(R.id.spinner_new_game_kill_limit);
		flagLimitSpinner = (Spinner)findViewById(R.id.spinner_new_game_flag_limit);
		flagBaseLimitSpinner = (Spinner)findViewById(R.id.spinner_new_game_flag_base_limit);
		timeLimitSpinner = (Spinner)findViewById(R.id.spinner_new_game_time_limit);
		gameModeSpinner.setOnItemSelectedListener(new ModeSelectedListener(this));
		// Spinner position 0 is taken as mode 2, 1 as 3, and so on; calling this here shows the
		// limit for the starting selection before any selection event.
		updateLimitVisibility(gameModeSpinner.getSelectedItemPosition() + 2);

		findViewById(R.id.button_new_game_start).setOnClickListener(new StartGameListener(this));
		findViewById(R.id.button_help).setOnClickListener(new HelpButtonListener(this));
	}

	/**
	 * Shows slot i: its tinted worm, name and team, or the empty option for a slot of type 0.
	 */
	void refreshSlot(int i) {
		SlotConfiguration slot = slots[i];
		// Type 0 uses the first entry of the options array as its label; INVISIBLE keeps the team
		// button's space so the row does not shift.
		if (slot.getType() == 0) {
			wormButtons[i].setImageBitmap(null);
			nameTexts[i].setText(getResources().getStringArray(R.array.list_new_game_worm_options)[0]);
			teamButtons[i].setVisibility(View.INVISIBLE);
		} else {
			// The slot index is also passed to getTinted with the colour.
			wormButtons[i].setImageBitmap(WormBitmapCache.getTinted(getResources(), slot.getColor(), i));
			nameTexts[i].setText(slot.getName());
			teamButtons[i].setVisibility(View.VISIBLE);
			// Team 0 shows as "team 1" and any other value as "team 2".
			teamButtons[i].setText(slot.getTeam() == 0 ? R.string.text_team_1 : R.string.text_team_2);
		}
	}

	void assignSlotType(int index, int type) {
		// Only the data changes; refreshSlot must be called to show it.
		slots[index].setType(type);
	}

	/**
	 * Shows the one limit that mode uses: kills for 2, time for 3, flags for 4 and 5, flag bases
	 * for 6.
	 */
	void updateLimitVisibility(int mode) {
		// For example, mode 5 shows only the flag limit; GONE also frees the space, and a mode
		// outside 2 to 6 hides all four.
		killLimitSpinner.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		timeLimitSpinner.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
		flagLimitSpinner.setVisibility(mode == 4 || mode == 5 ? View.VISIBLE : View.GONE);
		flagBaseLimitSpinner.setVisibility(mode == 6 ? View.VISIBLE : View.GONE);
	}

	/**
	 * The name of the first connected gamepad, or null when there is none.
	 */
	String getControllerType() {
		// The first matching device in getDeviceIds order is the one named.
		for (int id : InputDevice.getDeviceIds()) {
			InputDevice device = InputDevice.getDevice(id);
			if (InputDeviceWatcher.isGamepad(device)) return device.getName();
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the worm editor for slot 0.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Any other result, such as RESULT_CANCELED, leaves slot 0 unchanged.
			slots[0] = (SlotConfiguration)data.getExtras().getParcelable("cz.dorrador.Annelids.SlotConfiguration");
			SlotConfiguration.saveLocalWormSlotConfiguration(this, slots[0]);
			refreshSlot(0);
		}
	}
}
