/*
 * RateManager calls finish(false) at once when it decides to skip the dialog.
 */
package com.norranor.tile.master.blast.free.match.base.listener;

/**
 * Handed in by the game; hears when the rate dialog is done, and whether it was shown.
 */
public interface RateDialogListener {
    void finish(boolean isShow);
}
