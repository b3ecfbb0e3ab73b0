/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.upstream.TransferListener. Nothing reports
 * transfers to it in the stand-in.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
