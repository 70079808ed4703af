/*
 * Lists the report types from R.array.list_report and passes the tapped position to
 * ReportTypeClickListener.
 */
package cz.dorrador.Annelids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ReportDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.button_main_menu_report).
			setItems(R.array.list_report, new ReportTypeClickListener(this));
		return builder.create();
	}
}
