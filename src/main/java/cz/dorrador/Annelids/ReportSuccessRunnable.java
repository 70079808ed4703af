/*
 * Runs on the UI thread after a successful upload; it shows a short thank-you toast and finishes
 * the activity.
 */
package cz.dorrador.Annelids;

import android.widget.Toast;

class ReportSuccessRunnable implements Runnable
{
	final AnnelidsRenderer renderer;

	ReportSuccessRunnable(AnnelidsRenderer r) { renderer = r; }
			
	public void run()
	{
		Toast.makeText(renderer.activity, "Report saved, thank you! :-)", Toast.LENGTH_SHORT).show();
		renderer.activity.finish();
	}
}
