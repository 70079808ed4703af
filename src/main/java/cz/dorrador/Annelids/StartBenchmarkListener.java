/*
 * Starts AnnelidsActivity directly with a fixed benchmark setup: a GameConfiguration on the
 * random_ground map and four slot configurations, passed as extras under the same keys
 * StartGameListener uses.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Listens to clicks on the dialog button and starts a benchmark game with a
 * fixed configuration.
 * 
 */

class StartBenchmarkListener implements DialogInterface.OnClickListener {

    final RenderBugReportDialog owner;

    /**
     * Construct the listener.
     * @param owner
     *            The owning dialog, used to start the new game.
     */
    StartBenchmarkListener(RenderBugReportDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent newGame = new Intent(owner.getActivity().getApplicationContext(), AnnelidsActivity.class);
        newGame.putExtra("cz.dorrador.Annelids.NewGame", true);
        newGame.putExtra("cz.dorrador.Annelids.GameConfiguration", new GameConfiguration(
                "random_ground", "Benchmark", 1, 20, 0, 0));
        // Four worms with the same first argument 2, weapons 0 to 5 and last argument 0. They
        // differ only in name and color value.
        SlotConfiguration[] slots = new SlotConfiguration[] {
                new SlotConfiguration(2, "Worm 1", 0xFF0000,
                        new int[] {0, 1, 2, 3, 4, 5},
                        0),
                new SlotConfiguration(2, "Worm 2", 0x00FF00,
                        new int[] {0, 1, 2, 3, 4, 5},
                        0),
                new SlotConfiguration(2, "Worm 3", 0x0000FF,
                        new int[] {0, 1, 2, 3, 4, 5},
                        0),
                new SlotConfiguration(2, "Worm 4", 0xFFFF00,
                        new int[] {0, 1, 2, 3, 4, 5},
                        0)
        };
        newGame.putExtra("cz.dorrador.Annelids.SlotConfiguration", slots);
        // Started from the dialog fragment. Unlike StartGameListener, nothing here finishes the
        // host activity.
        owner.startActivity(newGame);
    }
}
