/*
 * Declares the empty interface unityReadMe, which has no members.
 */
package com.norranor.tile.master.blast.free.match.base.unity;

public interface unityReadMe {}
