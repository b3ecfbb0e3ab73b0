/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.LoadControl. The stand-in player does not buffer media, so it asks nothing of it.
 */
package com.google.android.exoplayer2;

public interface LoadControl {
}
