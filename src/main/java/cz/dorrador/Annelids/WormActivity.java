/*
 * Edits one worm's setup: six weapon slots, its colour and its name. The setup arrives as a
 * SlotConfiguration extra and goes back as the result under the same key. onCreate builds the
 * weapon palette and the slots, then loads the colour and name into their widgets. The listener
 * objects change slotConfiguration through this activity's fields. Both the Up button and onStop
 * set the result and finish. On the first run, onResume shows a tutorial and raises helpShown, so
 * the stop caused by that tutorial does not close the editor.
 */
package cz.dorrador.Annelids;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class WormActivity extends GameActivityBase {
	
	/**
	 * Puts the possibly edited configuration into the result without finishing, so callers must
	 * call finish() themselves.
	 */
	protected void returnSlotConfiguration() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("cz.dorrador.Annelids.SlotConfiguration", slotConfiguration);
		setResult(RESULT_OK, returnIntent);
	}
		
	/**
	 * These listeners take this activity and are shared by every slot, palette icon or seek bar
	 * they are attached to.
	 */
	private View.OnTouchListener slotTouchListener = new WeaponTouchInfoListener(this);
	private View.OnTouchListener scrollTouchListener = new WeaponTapListener(this);
	private SeekBar.OnSeekBarChangeListener colorChangeListener = new ColorSeekBarListener(this);
	private TextView.OnEditorActionListener nameEditorListener = new NameEditorListener(this);
	private WeaponDropListener weaponSelectionListener = new WeaponSlotListener(this);
	private View.OnClickListener helpClickListener = new TutorialStartListener(this);
	private View.OnClickListener okClickListener = new ExitClickListener(this);
	
	/**
	 * Maps weapon id to drawable id, where a missing key reads as -1, meaning not looked up yet.
	 */
	private SparseIntArray weaponIconIds = new SparseIntArray();
	
	WeaponImageView selectedWeaponView;
	TextView weaponNameView;
	TextView weaponDescriptionView;
	/**
	 * Six slots, filled from image_view_slot0 to image_view_slot5 and matched by index to the
	 * configuration's weapon ids.
	 */
	WeaponImageView[] slotViews = new WeaponImageView[6];
	SlotConfiguration slotConfiguration;
	SeekBar redSeekBar;
	SeekBar greenSeekBar;
	SeekBar blueSeekBar;
	ImageView wormImageView;
	private EditText nameEditText;
	/**
	 * Set when the tutorial is started, so the next onStop skips finishing this screen.
	 */
	boolean helpShown = false;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worm);
		// Show the Up button in the action bar.
		setupActionBar();
		
		this.weaponNameView = (TextView)this.findViewById(R.id.text_weapon_name);
		this.weaponDescriptionView = (TextView)this.findViewById(R.id.text_weapon_description);
		
		this.findViewById(R.id.horizontal_scroll_weapon_list).setOnTouchListener(scrollTouchListener);
		LinearLayout weaponScrollContent = (LinearLayout)findViewById(R.id.layout_weapon_list);
		// Slot weapon ids are used as indexes into this array, so ids must be valid positions in
		// it.
		final WeaponType[] weapons = Annelids.getWeaponTypes();
		for(WeaponType wt : Annelids.getWeaponTypes()) {
			// Because && binds tighter than ||, a weapon is listed if it is selectable, or if the
			// licence check passed and purchase 2 has state 1.
			if(wt.getSelectable() || !getGameHelper().isLicenseCheckFailed()
					&& BillingHelper.purchaseStateOf(2, this) == 1) {
				WeaponImageView weaponView = new WeaponImageView(this, 
						wt, getWeaponIconResource(wt));
				weaponView.setOnTouchListener(slotTouchListener);
				weaponScrollContent.addView(weaponView);				
			}
		}
		// The buy button appears only while purchase 2 has state 0 and the licence check has not
		// failed.
		if(!getGameHelper().isLicenseCheckFailed()
				&& BillingHelper.purchaseStateOf(2, this) == 0) {
			Button buyWeapons = new Button(this);
			buyWeapons.setText(R.string.button_get_hidden_weapons);
			buyWeapons.setOnClickListener(new PurchaseClickListener(this));
			weaponScrollContent.addView(buyWeapons);
		}
		
		slotViews[0] = (WeaponImageView)findViewById(R.id.image_view_slot0);
		slotViews[1] = (WeaponImageView)findViewById(R.id.image_view_slot1);
		slotViews[2] = (WeaponImageView)findViewById(R.id.image_view_slot2);
		slotViews[3] = (WeaponImageView)findViewById(R.id.image_view_slot3);
		slotViews[4] = (WeaponImageView)findViewById(R.id.image_view_slot4);
		slotViews[5] = (WeaponImageView)findViewById(R.id.image_view_slot5);
		
		Bundle extras = getIntent().getExtras();
		// The caller must supply this extra, as JoinGameWormLaunchListener does.
		slotConfiguration = (SlotConfiguration)extras.getParcelable("cz.dorrador.Annelids.SlotConfiguration");
		int[] slotWeaponTypeIds = slotConfiguration.getWeaponTypes();
		int slotIndex = 0;
		for(WeaponImageView wiv : slotViews) {
			wiv.setWeaponType(weapons[0]);
			wiv.setOnTouchListener(slotTouchListener);
			wiv.setOnWeaponSelectedListener(weaponSelectionListener);
			// On older platforms this turns the slot into a tap target that takes the last weapon
			// tapped in the palette.
			wiv.enableDragSupport();
			// A slot id of 4 makes this slot show weapons[4], using the icon from
			// getWeaponIconResource.
			wiv.setWeaponType(weapons[slotWeaponTypeIds[slotIndex]]);
			wiv.setImageResource(getWeaponIconResource(weapons[slotWeaponTypeIds[slotIndex]]));
			slotIndex++;
		}
		
		int color = slotConfiguration.getColor();
		wormImageView = (ImageView)findViewById(R.id.image_worm_colorable);
		// The worm preview is a cached tint of the configured colour.
		wormImageView.setImageBitmap(WormBitmapCache.getTinted(getResources(), color, 0));
		redSeekBar = (SeekBar)findViewById(R.id.seek_bar_r);
		greenSeekBar = (SeekBar)findViewById(R.id.seek_bar_g);
		blueSeekBar = (SeekBar)findViewById(R.id.seek_bar_b);
		// The colour is unpacked as 0xRRGGBB, so 0xFF8000 sets the bars to 255, 128 and 0.
		redSeekBar.setProgress(color>>16&0xFF);
		greenSeekBar.setProgress(color>>8&0xFF);
		blueSeekBar.setProgress(color&0xFF);
		redSeekBar.setOnSeekBarChangeListener(colorChangeListener);
		greenSeekBar.setOnSeekBarChangeListener(colorChangeListener);
		blueSeekBar.setOnSeekBarChangeListener(colorChangeListener);
		
		nameEditText = (EditText)findViewById(R.id.edit_worm_name);
		nameEditText.setText(slotConfiguration.getName());
		nameEditText.setOnEditorActionListener(nameEditorListener);
		
		findViewById(R.id.button_help).setOnClickListener(helpClickListener);
		findViewById(R.id.button_worm_ok).setOnClickListener(okClickListener);
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean exitActivity = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				// The result must be set before finish(), or the caller receives no configuration.
				returnSlotConfiguration();
				exitActivity = true;
				break;
		}
		if(exitActivity) {
			finish();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		// The tutorial runs only once per install, because the flag is committed before the
		// tutorial starts.
		if(!prefs.getBoolean("HelpDisplayed",false)) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putBoolean("HelpDisplayed", true);
			ed.commit();
			helpShown = true;
			startActivity(new Intent(this,TutorialWormActivity.class));
		}
	}
	
	@Override
	protected void onStop() {
		// The stop caused by the tutorial is skipped once; every other stop, such as leaving the
		// app, saves and closes the editor.
		if(helpShown)
			helpShown = false;
		else {
			returnSlotConfiguration();
			finish();
		}
		// super.onStop() still runs in both branches.
		super.onStop();
	}
	
	private int getWeaponIconResource(WeaponType wt) {
		int wid = wt.getID();
		int resId = weaponIconIds.get(wid,-1);
		// getIdentifier returns 0 when there is no drawable named, for example, "weapon_3". That 0
		// is cached as well, so the failed lookup is not repeated.
		if(resId == -1) {
			resId = getResources().getIdentifier("weapon_" + wid,
						"drawable", getPackageName());
			weaponIconIds.put(wid, resId);
		}
		// Weapons without their own drawable fall back to weapon_unknown.
		return resId == 0? R.drawable.weapon_unknown : resId;
	}
}
