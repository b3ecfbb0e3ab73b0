/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.RenderersFactory. The stand-in player renders nothing, so it asks nothing of it.
 */
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
