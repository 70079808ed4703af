package cz.dorrador.Annelids;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool.load never fails; a device's looks the raw resource up first and throws
 * Resources.NotFoundException past the last one, which ends SoundPoolThread's loading loop.
 */
@Implements(SoundPool.class)
public class ShadowLoadingSoundPool extends ShadowSoundPool {
	@Implementation
	protected int load(Context context, int resId, int priority) {
		context.getResources().getResourceName(resId);
		return super.load(context, resId, priority);
	}
}
