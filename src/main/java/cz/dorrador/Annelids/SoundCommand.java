package cz.dorrador.Annelids;

/**
 * One command for the sound thread. type: 0 play (id is a raw resource), 1 stop, 2 volume and
 * rate (id is a stream), 3 pause, 4 resume, 5 stop music, 6 next song.
 */
class SoundCommand {
	final int type;
	final int id;
	final float leftVolume;
	final float rightVolume;
	final int priority;
	final int loop;
	final float rate;

	SoundCommand(int type, int id, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		this.type = type;
		this.id = id;
		this.leftVolume = leftVolume;
		this.rightVolume = rightVolume;
		this.priority = priority;
		this.loop = loop;
		this.rate = rate;
	}
}
