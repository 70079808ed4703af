package cz.dorrador.Annelids;

import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the native game engine and renderer, which are not rebuilt here. It keeps the
 * game it was given, a fixed weapon table and a log of what it was asked; it draws nothing and
 * simulates no fight. A timed game ends (tick 10) once it has run its time limit in ticks, a
 * joined game times out (tick 7) since no host answers here, and leaving a local game saves it.
 */
public class Annelids {
	static final int JOIN_TIMEOUT_TICKS = 100;

	private static final WeaponType[] WEAPONS = {
		new WeaponType(0, "Bazooka", "A rocket that explodes where it hits.", true),
		new WeaponType(1, "Grenade", "Bounces, then explodes after three seconds.", true),
		new WeaponType(2, "Shotgun", "Two quick blasts at short range.", true),
		new WeaponType(3, "Mine", "Lies still until a worm comes close.", true),
		new WeaponType(4, "Laser", "A straight beam that cuts through the ground.", true),
		new WeaponType(5, "Air strike", "Rockets fall from the sky on the target.", true),
		new WeaponType(6, "Ninja rope", "Swing across the map.", true),
		new WeaponType(7, "Balloon bomb", "Floats up and bounces off the ceiling.", true),
		new WeaponType(8, "Earthquake", "Shakes every worm on the map.", false),
		new WeaponType(9, "Black hole", "Pulls worms and bombs into itself.", false),
	};

	private static final StringBuilder log = new StringBuilder();
	private static String filesPath;
	private static ThreadedSoundPool soundPool;
	private static GameConfiguration config;
	private static SlotConfiguration[] slots;
	private static boolean joined;
	private static int ticks;

	private static void log(String line) {
		synchronized (log) {
			log.append(line).append('\n');
		}
	}

	public static String getLog() {
		synchronized (log) {
			return log.toString();
		}
	}

	/** Version 1.05. */
	public static int getGameVersion() {
		return 0x00010005;
	}

	public static void setPaths(String files, String cache) {
		filesPath = files;
	}

	public static void setSoundPool(ThreadedSoundPool pool) {
		soundPool = pool;
	}

	public static WeaponType[] getWeaponTypes() {
		return WEAPONS;
	}

	public static WeaponType getWeaponType(int id) {
		return WEAPONS[id];
	}

	public static void startGame(GameConfiguration gc, SlotConfiguration[] sc) {
		log("startGame " + gc.getName() + " mode " + gc.getMode());
		config = gc;
		slots = sc;
		joined = false;
		ticks = 0;
	}

	public static void joinGame(int addr, SlotConfiguration sc) {
		log("joinGame " + addr + " as " + sc.getName());
		config = null;
		joined = true;
		ticks = 0;
	}

	private static File snapshotFile() {
		return new File(filesPath, "snapshot");
	}

	public static SnapshotInfo getSnapshotInfo() {
		File f = snapshotFile();
		return f.exists() ? new SnapshotInfo(new Date(f.lastModified())) : null;
	}

	/** Leaving a local game saves it, so it can be continued. */
	public static void exitGame() {
		log("exitGame");
		if (joined || config == null) return;
		Parcel p = Parcel.obtain();
		config.writeToParcel(p, 0);
		p.writeTypedArray(slots, 0);
		p.writeInt(ticks);
		try (FileOutputStream out = new FileOutputStream(snapshotFile())) {
			out.write(p.marshall());
		} catch (IOException e) {
			log("save failed: " + e);
		}
		p.recycle();
	}

	public static void continueGame() {
		log("continueGame");
		File f = snapshotFile();
		byte[] data = new byte[(int) f.length()];
		try (FileInputStream in = new FileInputStream(f)) {
			in.read(data);
		} catch (IOException e) {
			log("load failed: " + e);
			return;
		}
		Parcel p = Parcel.obtain();
		p.unmarshall(data, 0, data.length);
		p.setDataPosition(0);
		config = (GameConfiguration) GameConfiguration.CREATOR.createFromParcel(p);
		slots = (SlotConfiguration[]) p.createTypedArray(SlotConfiguration.CREATOR);
		ticks = p.readInt();
		joined = false;
		p.recycle();
	}

	public static int getGameMode() {
		return config.getMode();
	}

	/** Scores of the game's worms, zero each, after the two team totals in team modes. */
	public static WormScore[] getScores() {
		List<WormScore> scores = new ArrayList<WormScore>();
		if (config.getMode() != 2) {
			scores.add(new WormScore("Team 1", 0, 0xFF0000, 0, 0, 0));
			scores.add(new WormScore("Team 2", 1, 0x0000FF, 0, 0, 0));
		}
		for (SlotConfiguration s : slots) {
			if (s.getType() != 0) {
				scores.add(new WormScore(s.getName(), s.getTeam(), s.getColor(), 0, 0, 0));
			}
		}
		return scores.toArray(new WormScore[0]);
	}

	public static int tick() {
		ticks++;
		if (joined) return ticks >= JOIN_TIMEOUT_TICKS ? 7 : 0;
		if (config != null && config.getTimeLimit() > 0 && ticks >= config.getTimeLimit()) return 10;
		return 0;
	}

	/** A key press plays a sound, as a weapon would. */
	public static void key(int keyCode, boolean down) {
		log("key " + keyCode + (down ? " down" : " up"));
		if (down && soundPool != null) {
			soundPool.play(R.raw.balloon_bounce, 1f, 1f, 0, 0, 1f);
		}
	}

	public static void touch(int count, int f0, int x0, int y0, int f1, int x1, int y1, int f2, int x2, int y2) {
	}

	public static void motion(int x0, int y0, int x1, int y1) {
	}

	public static void gamepadNotify(boolean connected) {
	}

	public static void reinitRenderer() {
	}

	public static void resizeRenderer(int width, int height, int widthMm, int heightMm) {
	}

	public static void renderFrame() {
	}

	/** No network here: a scan finds no games. */
	public static void scanStart() {
	}

	public static DiscoveredGame[] scanTick() {
		return new DiscoveredGame[0];
	}

	public static void scanEnd() {
	}
}
