package cz.dorrador.Annelids;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues sound commands for a SoundPoolThread, which it starts, so callers never wait on the
 * SoundPool.
 */
class ThreadedSoundPool {
	final Context context;
	final BlockingQueue<SoundCommand> commandQueue = new LinkedBlockingQueue<SoundCommand>();
	final SoundPoolThread thread;

	ThreadedSoundPool(Context context) {
		this.context = context;
		thread = new SoundPoolThread(this);
		thread.start();
	}

	private void queue(int type, int id, float left, float right, int priority, int loop, float rate) {
		commandQueue.add(new SoundCommand(type, id, left, right, priority, loop, rate));
	}

	void play(int soundId, float left, float right, int priority, int loop, float rate) {
		queue(0, soundId, left, right, priority, loop, rate);
	}

	/**
	 * Plays a sound looped forever at once and returns its stream id, -1 while sounds load.
	 */
	int playLooped(int soundId, float left, float right, int priority, float rate) {
		return thread.playSound(soundId, left, right, priority, rate);
	}

	void stop(int streamId) {
		queue(1, streamId, 0, 0, 0, 0, 0);
	}

	void setVolumeAndRate(int streamId, float left, float right, float rate) {
		queue(2, streamId, left, right, 0, 0, rate);
	}

	void pause() {
		queue(3, 0, 0, 0, 0, 0, 0);
	}

	void resume() {
		queue(4, 0, 0, 0, 0, 0, 0);
	}

	void stopMusic() {
		queue(5, 0, 0, 0, 0, 0, 0);
	}

	void nextSong() {
		queue(6, 0, 0, 0, 0, 0, 0);
	}

	void release() {
		thread.shutdown();
	}
}
