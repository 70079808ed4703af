package cz.dorrador.Annelids;

import android.media.MediaPlayer;

/**
 * When a song ends (or the next one is asked for), starts a randomly chosen music track.
 */
class RandomMusicListener implements MediaPlayer.OnCompletionListener {

	static final int[] SONGS = { R.raw.music_battle, R.raw.music_calm };

	final SoundPoolThread thread;

	RandomMusicListener(SoundPoolThread thread) {
		this.thread = thread;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (thread.musicPlayer != null) {
			thread.musicPlayer.release();
		}
		thread.musicPlayer = MediaPlayer.create(thread.pool.context,
				SONGS[thread.random.nextInt(SONGS.length)]);
		thread.musicPlayer.setOnCompletionListener(this);
		thread.musicPlayer.start();
	}
}
