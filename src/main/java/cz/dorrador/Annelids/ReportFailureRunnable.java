/*
 * Runs on the UI thread after a failed report upload; it shows a short toast and finishes the
 * activity.
 */
package cz.dorrador.Annelids;

import android.widget.Toast;

class ReportFailureRunnable implements Runnable
{
	final AnnelidsRenderer renderer;

	ReportFailureRunnable(AnnelidsRenderer r) { renderer = r; }

	public void run()
	{
		Toast.makeText(renderer.activity, "Failed to send report. :-(", Toast.LENGTH_SHORT).show();
		renderer.activity.finish();
	}
}
