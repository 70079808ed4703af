package cz.dorrador.Annelids;

import android.content.DialogInterface;

/**
 * Handles cancelation of the rate us dialog by clicking No. In that case the
 * hosting activity will be finished.
 * 
 */

class RateUsCancelListener implements DialogInterface.OnClickListener {

    final RateUsDialogFragment dialog;

    RateUsCancelListener(RateUsDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Declining closes the host activity, not only the dialog.
        dialog.hostActivity.finish();
    }
}
