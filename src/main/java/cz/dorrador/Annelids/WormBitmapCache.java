/*
 * Static cache of the worm image plus four mutable copies, each recolored for the last color
 * requested at its index. Recoloring always reads the original pixels, so a slot can be retinted
 * repeatedly without drift. Pure red in the low 24 bits leaves every pixel unchanged, so it
 * returns the original image.
 */
package cz.dorrador.Annelids;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WormBitmapCache
{
	private static Bitmap baseBitmap;
	private static Bitmap[] tintedBitmaps;
	/**
	 * Each slot starts marked 0xFFFFFFFF while it still holds an unmodified copy.
	 */
	private static int[] tintColors;
	private static boolean loaded = false;

	private static void ensureLoaded(Resources res)
	{
		if (loaded) return;

		baseBitmap = BitmapFactory.decodeResource(res, R.drawable.worm);

		tintedBitmaps = new Bitmap[4];
		tintColors = new int[4];

		for (int i = 0; i < 4; i++)
		{
			tintedBitmaps[i] = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
			tintColors[i] = 0xFFFFFFFF;
		}

		loaded = true;
	}

	private static void tintBitmap(Bitmap b, int color)
	{
		int cr = ( color >> 16) & 0xFF;
		int cg = ( color >> 8 ) & 0xFF;
		int cb = ( color      ) & 0xFF;

		int w = b.getWidth(), h = b.getHeight();
		for (int x = 0; x < w; x++)
		for (int y = 0; y < h; y++)
		{
			int pix = baseBitmap.getPixel(x, y);
			int a = (pix >> 24) & 0xFF;
			if (a == 0) continue;
			int r = (pix >> 16) & 0xFF;
			int g = (pix >> 8 ) & 0xFF;
			int b2 = (pix      ) & 0xFF;
			// Only non-transparent pixels that are gray plus extra red change: the extra r - g is
			// scaled by each color channel over 255 and added to g. For example, (255, 64, 64)
			// tinted with 0x0000FF becomes (64, 64, 255); the alpha of color is not used.
			if (r <= g || g != b2) continue;
			int nr = g + (r-g)*cr/255;
			int ng = g + (r-g)*cg/255;
			int nb = g + (r-g)*cb/255;
			b.setPixel(x, y, (a << 24) | (nr << 16) | (ng << 8) | nb);
		}
	}

	public static Bitmap getTinted(Resources res, int color, int index)
	{
		ensureLoaded(res);
		if ((color & 0xFFFFFF) == 0xFF0000) return baseBitmap;

		// The comparison uses all 32 bits of color, and index must be 0 to 3.
		if (tintColors[index] != color)
		{
			tintBitmap(tintedBitmaps[index], color);
			tintColors[index] = color;
		}
		return tintedBitmaps[index];
	}

	public static Bitmap getCached(Resources res, int color)
	{
		// Does not load the cache, so getTinted must have run first; returns the original when no
		// slot holds color.
		if ((color & 0xFFFFFF) == 0xFF0000) return baseBitmap;

		for (int i = 0; i < 4; i++)
			if (tintColors[i] == color) return tintedBitmaps[i];

		return baseBitmap;
	}
}
