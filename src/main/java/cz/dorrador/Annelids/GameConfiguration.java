/*
 * Stores a game's settings in mutable fields and flattens them into a Parcel so they can travel as
 * an intent extra. GameConfigurationCreator rebuilds the object by reading the values back and
 * passing them to the constructor in its parameter order. name has no setter, so it keeps the
 * value it was built with.
 */
package cz.dorrador.Annelids;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of one game: map, name, mode and its kill, flag and time limits (0 for none).
 */
public class GameConfiguration implements Parcelable {
	private String map;
	private String name;
	private int mode;
	private int killLimit;
	private int flagLimit;
	private int timeLimit;

	public GameConfiguration(String map, String name, int mode, int killLimit, int flagLimit, int timeLimit) {
		this.map = map;
		this.name = name;
		this.mode = mode;
		this.killLimit = killLimit;
		this.flagLimit = flagLimit;
		this.timeLimit = timeLimit;
	}

	public String getMap() { return map; }
	public void setMap(String map) { this.map = map; }
	public String getName() { return name; }
	public int getMode() { return mode; }
	public void setMode(int mode) { this.mode = mode; }
	public int getKillLimit() { return killLimit; }
	public void setKillLimit(int killLimit) { this.killLimit = killLimit; }
	public int getFlagLimit() { return flagLimit; }
	public void setFlagLimit(int flagLimit) { this.flagLimit = flagLimit; }
	public int getTimeLimit() { return timeLimit; }
	public void setTimeLimit(int timeLimit) { this.timeLimit = timeLimit; }

	/**
	 * Android looks up this public static field by the name CREATOR when unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new GameConfigurationCreator();

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must match the order GameConfigurationCreator reads.
		out.writeString(map);
		// Map, name, mode, kill, flag, time: the same order as the constructor's parameters.
		out.writeString(name);
		out.writeInt(mode);
		out.writeInt(killLimit);
		out.writeInt(flagLimit);
		out.writeInt(timeLimit);
	}
}
