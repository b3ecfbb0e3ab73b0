/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.source.MediaSourceEventListener.
 */
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    /** the media has been opened and reading it has started */
    default void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
