package cz.dorrador.Annelids;

import android.widget.SeekBar;

/**
 * Packs the three colour bars into 0xRRGGBB, stores it in the slot and retints the worm.
 */
class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final WormActivity activity;

	ColorSeekBarListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int color = activity.redSeekBar.getProgress() << 16
				| activity.greenSeekBar.getProgress() << 8
				| activity.blueSeekBar.getProgress();
		activity.slotConfiguration.setColor(color);
		activity.wormImageView.setImageBitmap(
				WormBitmapCache.getTinted(activity.getResources(), color, 0));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
