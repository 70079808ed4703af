/*
 * Shows a rate-us alert whose positive button goes to RateUsRateListener and negative button to
 * RateUsCancelListener, both given this fragment. The message, the button texts and the store URL
 * come from protected getters, so a subclass can replace them.
 */
package cz.dorrador.Annelids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RateUsDialogFragment extends DialogFragment {

    Activity hostActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getMessageId()).setPositiveButton(getPositiveButtonId(),
                new RateUsRateListener(this)).setNegativeButton(getNegativeButtonId(),
                new RateUsCancelListener(this));
        return builder.create();
    }

    protected int getMessageId() {
        return R.string.text_rate_us_message;
    }

    protected int getPositiveButtonId() {
        return R.string.text_rate_us_yes;
    }

    protected int getNegativeButtonId() {
        return R.string.text_rate_us_no;
    }

    protected String getRateUrl() {
        return "market://details?id=cz.dorrador.AnnelidsDemo";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so RateUsCancelListener can finish the host; it stays null until the fragment is
        // attached.
        hostActivity = activity;
    }
}
