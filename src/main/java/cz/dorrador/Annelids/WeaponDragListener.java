/*
 * Reacts to two drag actions: at the start it accepts only clips with the weapon MIME type, and on
 * a drop it parses the weapon id and image, updates its view and notifies any selection listener.
 */
package cz.dorrador.Annelids;

import android.view.DragEvent;
import android.view.View;

/**
 * Accepts weapons dragged from WeaponImageView.startWeaponDrag and puts the dropped one on its
 * view.
 */
class WeaponDragListener implements View.OnDragListener {

	final WeaponImageView view;

	WeaponDragListener(WeaponImageView view) {
		this.view = view;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// Returning false here means this view gets no further events for that drag.
				return event.getClipDescription().hasMimeType("text/x-annelids-weapon-id");
			case DragEvent.ACTION_DROP:
				// The payload is "weaponId,imageResId".
				String[] payload = event.getClipData().getItemAt(0).getText().toString().split(",");
				// For payload "3,2130837504", weapon 3 is looked up and the second number is used
				// as the image resource.
				WeaponType type = Annelids.getWeaponType(Integer.parseInt(payload[0]));
				view.setWeaponType(type);
				view.setImageResource(Integer.parseInt(payload[1]));
				if (view.selectionListener != null)
					view.selectionListener.onWeaponDropped(view, type);
				return true;
		}
		return true;
	}
}
