/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.Player.
 */
package com.google.android.exoplayer2;

public interface Player {

    /** no media, or released */
    int STATE_IDLE = 1;
    /** preparing the media */
    int STATE_BUFFERING = 2;
    /** can play at once (and plays while playWhenReady) */
    int STATE_READY = 3;
    /** played to the end */
    int STATE_ENDED = 4;

    /** told of the player's state on the player's looper */
    interface EventListener {

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    /** milliseconds */
    long getCurrentPosition();

    /** milliseconds, C.TIME_UNSET while not known */
    long getDuration();

    void release();
}
