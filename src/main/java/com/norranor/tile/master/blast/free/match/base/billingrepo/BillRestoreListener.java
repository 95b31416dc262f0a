/*
 * A single-method interface, so the game side can pass a lambda such as success -> ..., as
 * StartExample does.
 */
package com.norranor.tile.master.blast.free.match.base.billingrepo;

/**
 * Handed in by the game; hears whether the purchase restore finished.
 */
public interface BillRestoreListener {
    void adClose(boolean isSuccess);
}
