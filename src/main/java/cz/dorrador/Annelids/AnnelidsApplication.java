package cz.dorrador.Annelids;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Starts crash reporting and keeps the one interstitial ad that the screens share.
 */
@ReportsCrashes(formKey = "", formUri = AnnelidsApplication.REPORT_URL)
public class AnnelidsApplication extends Application {

	static final String REPORT_URL = "http://reports.example/report.php";

	private InterstitialAd interstitial;

	/**
	 * The report server's address: the system property annelids.report.url, else REPORT_URL.
	 */
	static String reportUrl() {
		return System.getProperty("annelids.report.url", REPORT_URL);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
		ACRA.getConfig().setFormUri(reportUrl());
	}

	/**
	 * Starts loading an interstitial unless one is already kept.
	 */
	void loadInterstitial(Activity activity) {
		if (interstitial == null) {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId("interstitial");
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	boolean isInterstitialReady() {
		return interstitial != null && interstitial.isLoaded();
	}

	/**
	 * Hands over the kept interstitial and forgets it, so the next screen loads a new one.
	 */
	InterstitialAd takeInterstitial(Activity activity) {
		InterstitialAd ad = interstitial;
		interstitial = null;
		return ad;
	}
}
