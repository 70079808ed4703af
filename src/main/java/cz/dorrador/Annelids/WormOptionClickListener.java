package cz.dorrador.Annelids;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Listens to clicks on the options in the worm options dialog and processes the
 * selected option, starting a purchase if the option is not bought yet.
 * 
 */

class WormOptionClickListener implements DialogInterface.OnClickListener {

    final WormOptionsDialogFragment dialog;

    /**
     * Construct the listener and associate it to a dialog.
     * @param dialog
     *            The owning dialog.
     */
    WormOptionClickListener(WormOptionsDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        NewGameActivity author = (NewGameActivity) dialog.getActivity();
        // Option 5 needs purchase state 1 for item 1. Until then it starts that purchase, or shows
        // a license message when isAnnelidsPackage is true, and leaves the slot unchanged.
        if (author.getGameHelper().getPurchaseState(1) != 1 && which == 5) {
            if (author.getGameHelper().isAnnelidsPackage()) {
                Toast.makeText(author, R.string.text_license_check_fail, Toast.LENGTH_LONG).show();
            } else {
                author.getGameHelper().startPurchase(1);
            }
        } else {
            // index comes from WormTypeClickListener, so it is 1, 2 or 3.
            int index = dialog.getArguments().getInt("index");
            // Options 0 and 5 set the type on this slot directly; the rest go through
            // assignSlotType.
            switch (which) {
                case 0:
                case 5:
                    author.slots[index].setType(which);
                    break;
                default:
                    author.assignSlotType(index, which);
                    break;
            }
            for (int i = 0; i < 4; i++) {
                author.refreshSlot(i);
            }
        }
    }
}
