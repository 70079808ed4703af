/*
 * Robolectric tests that drive the worm editor (WormActivity). The first opens it from the new
 * game screen, changes a slot's weapon, the worm's colour and its name, and checks that the result
 * comes back into slot 0 and is also saved. The second builds the editor straight from a
 * SlotConfiguration extra and checks which drags it accepts and what its buy button starts.
 */
package cz.dorrador.Annelids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WormActivityTest {

	/**
	 * Robolectric offers no way to fill in a DragEvent, so a blank one is obtained by reflection
	 * and its action, description and clip data are set directly; the payload becomes the clip's
	 * single item and is null for DRAG_STARTED.
	 */
	private static DragEvent drag(int action, String mimeType, String payload) {
		DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
		ClipData data = new ClipData(new ClipDescription("Annelids weapon", new String[] {mimeType}),
				new ClipData.Item(payload));
		ReflectionHelpers.setField(event, "mAction", action);
		ReflectionHelpers.setField(event, "mClipDescription", data.getDescription());
		ReflectionHelpers.setField(event, "mClipData", data);
		return event;
	}

	@Test
	public void editedWeaponColourAndNameGoBackToTheNewGameScreen() {
		NewGameActivity newGame = Robolectric.setupActivity(NewGameActivity.class);
		newGame.wormButtons[0].performClick();
		// The same intent is used to build the editor and, later, to route the editor's result
		// back to the new game screen.
		Intent request = shadowOf(newGame).getNextStartedActivityForResult().intent;
		WormActivity editor = Robolectric.buildActivity(WormActivity.class, request).setup().get();
		// The first visit opens the editor's help.
		assertEquals(TutorialWormActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

		WeaponImageView balloon = (WeaponImageView)((LinearLayout)editor.findViewById(R.id.layout_weapon_list)).getChildAt(7);
		balloon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("Balloon bomb", ((TextView)editor.findViewById(R.id.text_weapon_name)).getText().toString());
		WeaponImageView slot2 = (WeaponImageView)editor.findViewById(R.id.image_view_slot2);
		// The drop below only reaches the slot if this returns true for the weapon MIME type.
		assertTrue(slot2.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, "text/x-annelids-weapon-id", null)));
		// The payload is the weapon id, 7, then a drawable resource id, so the slot ends up
		// holding weapon 7.
		slot2.dispatchDragEvent(drag(DragEvent.ACTION_DROP, "text/x-annelids-weapon-id", "7," + R.drawable.weapon_unknown));
		assertEquals(7, slot2.getWeaponType().getID());

		// The three channels 0x33, 0x66 and 0xCC combine into the colour 0x3366CC that is checked
		// below.
		editor.redSeekBar.setProgress(0x33);
		editor.greenSeekBar.setProgress(0x66);
		editor.blueSeekBar.setProgress(0xCC);
		EditText name = (EditText)editor.findViewById(R.id.edit_worm_name);
		name.setText("Wiggly");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		editor.findViewById(R.id.button_worm_ok).performClick();
		assertTrue(editor.isFinishing());

		// The editor's result code and intent are handed back to the new game screen.
		shadowOf(newGame).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		SlotConfiguration slot = newGame.slots[0];
		// Only index 2 changes: the drop onto slot2 put weapon 7 where weapon 2 was.
		assertArrayEquals(new int[] {0, 1, 7, 3, 4, 5}, slot.getWeaponTypes());
		assertEquals(0x3366CC, slot.getColor());
		assertEquals("Wiggly", slot.getName());
		assertEquals("Wiggly", SlotConfiguration.loadLocalWormSlotConfiguration(newGame).getName());
	}

	@Test
	public void onlyWeaponDragsAreTakenAndHiddenWeaponsAreForSale() {
		Intent intent = new Intent().putExtra("cz.dorrador.Annelids.SlotConfiguration",
				new SlotConfiguration(1, "Worm 1", 0xFF0000, new int[] {0, 1, 2, 3, 4, 5}, 0));
		WormActivity editor = Robolectric.buildActivity(WormActivity.class, intent).setup().get();
		WeaponImageView slot0 = editor.slotViews[0];
		assertFalse(slot0.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, "text/plain", null)));
		// Eight selectable weapons, then the button that buys the two hidden ones.
		LinearLayout list = (LinearLayout)editor.findViewById(R.id.layout_weapon_list);
		assertEquals(9, list.getChildCount());
		list.getChildAt(8).performClick();
		assertEquals(BillingHelper.REQUEST_PURCHASE + 2, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}
}
