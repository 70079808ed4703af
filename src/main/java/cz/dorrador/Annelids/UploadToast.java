/*
 * Posted to the UI thread as the report upload starts, showing a long notice.
 */
package cz.dorrador.Annelids;

import android.widget.Toast;

class UploadToast implements Runnable
{
	final AnnelidsRenderer renderer;
	
	UploadToast(AnnelidsRenderer r) { renderer = r; }

	public void run()
	{
		Toast.makeText(renderer.activity, "Uploading game report...", Toast.LENGTH_LONG).show();
	}
}
