package cz.dorrador.Annelids;

/**
 * Receives the answer to a request of the billing helper.
 */
interface ResultCallback {
	void onResult(int requestCode, boolean result);
}
