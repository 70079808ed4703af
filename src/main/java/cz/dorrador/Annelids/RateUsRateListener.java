package cz.dorrador.Annelids;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles rating by clicking Rate in the rate us dialog. In that case it opens
 * the market URL given by the dialog.
 * 
 */

class RateUsRateListener implements DialogInterface.OnClickListener {

    final RateUsDialogFragment dialog;

    RateUsRateListener(RateUsDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Uri webpage = Uri.parse(dialog.getRateUrl());
        Intent i = new Intent(Intent.ACTION_VIEW, webpage);
        try {
            // With no app for the market URL, ActivityNotFoundException is caught and the click
            // does nothing, leaving the host open.
            dialog.startActivity(i);
        } catch (ActivityNotFoundException e) {
        }
    }
}
