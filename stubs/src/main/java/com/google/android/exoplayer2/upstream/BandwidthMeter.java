/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.upstream.BandwidthMeter. The stand-in measures no bandwidth.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
