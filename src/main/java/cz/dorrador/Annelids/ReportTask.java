/*
 * Background job that builds deviceInfo first, because sendReport posts it.
 */
package cz.dorrador.Annelids;

class ReportTask implements Runnable 
{
	final AnnelidsRenderer renderer;

	ReportTask(AnnelidsRenderer r) { renderer = r; }
		
	public void run()
	{
		renderer.collectDeviceInfo();
		renderer.sendReport();
	}	
}
