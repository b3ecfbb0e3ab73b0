/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.source.MediaSource.
 * prepareSource / releaseSource and MediaSourceCaller are the stand-in's simplified link between the player and its
 * source (the source reports the media's duration, or why it cannot be read).
 */
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.io.IOException;

public interface MediaSource {

    /** the player's side of prepareSource; called on the handler given there */
    interface MediaSourceCaller {

        /** the media is open; its duration in milliseconds, C.TIME_UNSET when not known */
        void onSourceInfoRefreshed(MediaSource source, long durationMs);

        void onSourceError(MediaSource source, IOException error);
    }

    /** identifies the part of the media being played */
    final class MediaPeriodId {

        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }

    /** the listener is called on the handler's thread */
    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    /** opens the media in the background and answers through caller on handler */
    void prepareSource(MediaSourceCaller caller, Handler handler);

    /** drops a preparation still running for caller */
    void releaseSource(MediaSourceCaller caller);
}
