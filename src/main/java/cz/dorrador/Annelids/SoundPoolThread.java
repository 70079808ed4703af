/*
 * Owns a SoundPool on its own thread and runs sound and music commands from the shared
 * ThreadedSoundPool queue one at a time. run first loads the raw sound resources, then blocks on
 * the queue and executes each SoundCommand by its type. Once loading is done, playSound lets other
 * threads play sounds directly. shutdown sets a flag, interrupts and joins, so queued commands are
 * drained before the pool is released.
 */
package cz.dorrador.Annelids;

import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.Random;

class SoundPoolThread extends Thread {
    final ThreadedSoundPool pool;

    /**
     * Set by shutdown. Once it is true, run drains the queue with poll and exits when the queue is
     * empty.
     */
    private boolean stopRequested = false;

    /**
     * Maps each raw resource id to the sound id that SoundPool.load returned for it.
     */
    private SparseIntArray soundIds;

    private SoundPool soundPool;

    Random random = new Random();

    /**
     * Written by this thread when loading finishes and read by playSound callers on other threads.
     */
    private volatile boolean soundPoolReady = false;

    MediaPlayer musicPlayer;

    MediaPlayer.OnCompletionListener completionListener = new RandomMusicListener(this);

    SoundPoolThread(ThreadedSoundPool threadedSoundPool) {
        soundIds = new SparseIntArray();
        pool = threadedSoundPool;
    }

    final void shutdown() {
        stopRequested = true;
        interrupt();
        // join waits for run to finish draining. If the calling thread is interrupted during the
        // join, the interrupt is ignored and release still runs.
        try {
            join();
        } catch (InterruptedException e) {
            // nothing
        }
        try {
            soundPool.release();
            soundPool = null;
        } catch (Exception e) {
            // nothing
        }
    }

    @Override
    public void run() {
        // Up to 24 simultaneous streams on the music stream.
        soundPool = new SoundPool(24, AudioManager.STREAM_MUSIC, 0);
        // enumerate all our sounds in the raw resource directory!
        int soundId = R.raw.balloon_bounce;
        while (true) {
            try {
                soundIds.put(soundId, soundPool.load(pool.context, soundId, 0));
                soundId++;
            } catch (Resources.NotFoundException e) {
                soundPoolReady = true;
                break;
            }
        }
        SoundCommand command;
        while (true) {
            try {
                if (stopRequested) {
                    // After shutdown the loop polls instead of taking, so it ends when the queue
                    // is empty instead of blocking forever.
                    if ((command = pool.commandQueue.poll()) == null) {
                        break;
                    }
                } else {
                    // take blocks. The interrupt from shutdown arrives here as an
                    // InterruptedException, which is caught below, and the next pass sees
                    // stopRequested.
                    command = pool.commandQueue.take();
                }
                try {
                    // Locking on this keeps queued commands and direct playSound calls from using
                    // soundPool at the same time.
                    synchronized (this) {
                        switch (command.type) {
                            case 0: // play
                                // For play, the command id is a resource id translated through
                                // soundIds. For stop and volume it is passed to SoundPool as is.
                                soundPool.play(soundIds.get(command.id), command.leftVolume,
                                        command.rightVolume, command.priority, command.loop, command.rate);
                                break;
                            case 1: // stop
                                soundPool.stop(command.id);
                                break;
                            case 2: // volume and rate
                                soundPool.setVolume(command.id, command.leftVolume, command.rightVolume);
                                soundPool.setRate(command.id, command.rate);
                                break;
                            case 3: // pause
                                soundPool.autoPause();
                                break;
                            case 4: // resume
                                soundPool.autoResume();
                                break;
                            case 5: // stop music
                                if (musicPlayer != null) {
                                    try {
                                        musicPlayer.release();
                                    } catch (Exception e) {
                                        // nothing
                                    }
                                    musicPlayer = null;
                                }
                                break;
                            case 6: // next song
                                // Moves to the next track by calling the completion listener
                                // directly with a null player.
                                completionListener.onCompletion(null);
                        }
                    }
                } catch (Exception e) {
                    // nothing
                }
            } catch (InterruptedException e) {
                // nothing
            } catch (Exception e) {
                // nothing
            }
        }
    }

    /**
     * Plays on the caller's thread and always loops (-1). It returns SoundPool's stream id, 0 if
     * play throws, or -1 while sounds are still loading.
     */
    int playSound(int soundId, float left, float right, int priority, float speed) {
        if (soundPoolReady) {
            synchronized (this) {
                try {
                    return soundPool.play(soundIds.get(soundId), left, right, priority, -1,
                            speed);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return -1;
    }
}
