/*
 * Confirmation dialog for leaving a multiplayer game: disconnect calls the host's exitGame, and
 * stay just closes the dialog.
 */
package cz.dorrador.Annelids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MultiplayerBackDialog extends DialogFragment
{
	AnnelidsActivity activity;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.back_confirmation_multiplayer_message)
			.setPositiveButton(R.string.back_confirmation_multiplayer_disconnect, new DisconnectClickListener(this))
			.setNegativeButton(R.string.back_confirmation_multiplayer_stay, new StayClickListener(this));
		return builder.create();
	}
	
	@Override
	public void onAttach(Activity ac)
	{
		super.onAttach(ac);
		// The cast requires the host to be an AnnelidsActivity; both button listeners read this
		// field when clicked.
		activity = (AnnelidsActivity)ac;
	}
}
