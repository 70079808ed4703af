/*
 * Handles the disconnect button of the multiplayer back dialog by calling exitGame on the dialog's
 * host activity.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;

class DisconnectClickListener implements DialogInterface.OnClickListener
{
	final MultiplayerBackDialog dialog;

	DisconnectClickListener(MultiplayerBackDialog d) { dialog = d; }
	
	public void onClick(DialogInterface dialogInterface, int which)
	{
		dialog.activity.exitGame();
	}
}
