/*
 * Holds one worm's result line: name, team, colour, kills, deaths and flags. Sorting ranks higher
 * flags first, then more kills, then fewer deaths. It is parcelled field by field through
 * WormScoreCreator.
 */
package cz.dorrador.Annelids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The raw Comparable is bridged to the typed compareTo by a cast, so comparing with anything but a
 * WormScore throws ClassCastException.
 */
public class WormScore implements Parcelable, Comparable {
	public String name;
	public int team;
	public int color;
	public int kills;
	public int deaths;
	public int flags;
	public WormScore(String n, int t, int c, int k, int d, int f) {
		name = n; team = t; color = c; kills = k; deaths = d; flags = f;
	}
	@Override
	public int compareTo(Object another) {
		return compareTo((WormScore)another);
	}
	/**
	 * Between scores with flags 1 and 0, the first ranks ahead, since -1 is returned. With equal
	 * flags and kills 3 against 3, deaths 1 against 2 again put the first ahead.
	 */
	public int compareTo(WormScore another) {
		if(flags>another.flags)
			return -1;
		if(flags<another.flags)
			return 1;
		if(kills>another.kills)
			return -1;
		if(kills<another.kills)
			return 1;
		if(deaths<another.deaths)
			return -1;
		if(deaths>another.deaths)
			return 1;
		// Team, name and colour never affect ordering, so scores differing only in them compare as
		// equal.
		return 0;
	}
	/**
	 * Parcel readers rely on this static field being named CREATOR, and WormScoreCreator must read
	 * the fields in the order they are written below.
	 */
	public static final Parcelable.Creator CREATOR
        	= new WormScoreCreator();
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeInt(team);
		out.writeInt(color);
		out.writeInt(kills);
		out.writeInt(deaths);
		out.writeInt(this.flags);
	}
}
