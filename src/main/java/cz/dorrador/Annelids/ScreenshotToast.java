/*
 * Posted to the UI thread just before the frame-200 capture to show a short notice.
 */
package cz.dorrador.Annelids;

import android.widget.Toast;

class ScreenshotToast implements Runnable
{
	final AnnelidsRenderer renderer;
		
	ScreenshotToast(AnnelidsRenderer r) { renderer = r; }
	
	public void run()
	{
		Toast.makeText(renderer.activity, "Taking screenshot...", Toast.LENGTH_SHORT).show();
	}
}
