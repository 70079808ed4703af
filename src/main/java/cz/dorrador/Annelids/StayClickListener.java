/*
 * Negative button of the multiplayer back dialog; the click only closes the dialog and the game
 * keeps running.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;

class StayClickListener implements DialogInterface.OnClickListener
{
	final MultiplayerBackDialog dialog;

	StayClickListener(MultiplayerBackDialog d) { dialog = d; }
	
	public void onClick(DialogInterface dialogInterface, int which)
	{
		// Nothing to do
	}
}
