/*
 * A single-method interface with no arguments, so a lambda or a method reference fits it.
 */
package com.norranor.tile.master.blast.free.match.base.listener;

/**
 * Hears when the player closes a loading dialog with Back.
 */
public interface LoadingDialogListener {
    void finish();
}
