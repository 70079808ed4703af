package cz.dorrador.Annelids;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool.load never fails; a device's opens the raw resource first and throws
 * Resources.NotFoundException past the last one, which ends SoundPoolThread's loading loop.
 */
@Implements(SoundPool.class)
public class ShadowLoadingSoundPool extends ShadowSoundPool {
	@Implementation
	protected int load(Context context, int resId, int priority) {
		try (AssetFileDescriptor sound = context.getResources().openRawResourceFd(resId)) {
			return super.load(context, resId, priority);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
