package cz.dorrador.Annelids;

class LicenseStatusUiUpdater implements Runnable {
	
	final LicenseStatusButtonCallback owner;
	
	LicenseStatusUiUpdater(LicenseStatusButtonCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Puts the join icon above the text and gives the button the licence check listener.
		owner.button.setCompoundDrawablesWithIntrinsicBounds(
				null,
				owner.activity.getResources().getDrawable(
						R.drawable.ui_join_game), 
						null, null);
		owner.button.setOnClickListener(
				owner.activity.licenseCheckListener);	
	}
}
