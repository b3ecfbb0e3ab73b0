/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.trackselection.TrackSelector. The stand-in player has no tracks to select.
 */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
