/*
 * Holds one slot's settings and flattens them into a Parcel that SlotConfigurationCreator reads
 * back. The two static methods keep the player's own worm in a private preferences file: name,
 * colour and six weapon entries. Type and team are not stored there, so loading always gives type
 * 1 and team 0.
 */
package cz.dorrador.Annelids;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One worm slot of a game: who plays it, its name, colour, six weapons and team.
 */
public class SlotConfiguration implements Parcelable {
	/**
	 * NewGameActivity shows type 0 as an empty slot; the player's worm gets 1 and the default
	 * computer worms get 2.
	 */
	private int type;
	private String name;
	private int color;
	/**
	 * The array reference is stored and returned as is, so changes made through getWeaponTypes
	 * reach this slot.
	 */
	private int[] weaponTypes;
	private int team;

	public SlotConfiguration(int type, String name, int color, int[] weaponTypes, int team) {
		this.type = type;
		this.name = name;
		this.color = color;
		this.weaponTypes = weaponTypes;
		this.team = team;
	}

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getColor() { return color; }
	public void setColor(int color) { this.color = color; }
	public int[] getWeaponTypes() { return weaponTypes; }
	public int getTeam() { return team; }
	public void setTeam(int team) { this.team = team; }

	public static final Parcelable.Creator CREATOR = new SlotConfigurationCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must match the order SlotConfigurationCreator reads.
		out.writeIntArray(weaponTypes);
		// writeIntArray writes the length before the elements, so the array needs no separate size
		// field.
		out.writeInt(type);
		out.writeString(name);
		out.writeInt(color);
		out.writeInt(team);
	}

	/**
	 * The player's own worm, a human in team 0, as last saved (a red "Worm 1" at first).
	 */
	public static SlotConfiguration loadLocalWormSlotConfiguration(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("cz.dorrador.Annelids_worm", Context.MODE_PRIVATE);
		int[] weapons = new int[6];
		for (int i = 0; i < 6; i++) {
			// The default is the slot index, so a first load gives weapons 0 to 5.
			weapons[i] = prefs.getInt("weapon" + i, i);
		}
		return new SlotConfiguration(1, prefs.getString("name", "Worm 1"),
				prefs.getInt("color", 0xFF0000), weapons, 0);
	}

	public static void saveLocalWormSlotConfiguration(Context context, SlotConfiguration slot) {
		SharedPreferences.Editor ed = context.getSharedPreferences("cz.dorrador.Annelids_worm", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < 6; i++) {
			// Assumes at least six weapon entries; an array shorter than six throws
			// ArrayIndexOutOfBoundsException.
			ed.putInt("weapon" + i, slot.weaponTypes[i]);
		}
		ed.putString("name", slot.name);
		ed.putInt("color", slot.color);
		// commit writes synchronously, so the next load in NewGameActivity sees the new values.
		ed.commit();
	}
}
