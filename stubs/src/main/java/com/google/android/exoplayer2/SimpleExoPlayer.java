/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.SimpleExoPlayer.
 * It decodes and renders nothing. prepare() has the media source open the media and find its duration (BUFFERING,
 * then READY, or onPlayerError and IDLE when the media cannot be read); while READY and playWhenReady the position
 * advances with the clock, and at the duration the player is ENDED; release() returns it to IDLE for good. State
 * changes reach the listeners on the player's looper.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private final Handler handler;
    private final Clock clock;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endAction = this::playedToEnd;

    private MediaSource mediaSource;
    private boolean released;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long durationMs = C.TIME_UNSET;
    /** the position at anchorRealtimeMs; it advances from there while playing */
    private long positionMs;
    private long anchorRealtimeMs;
    /** the last (playWhenReady, playbackState) told to the listeners */
    private boolean reportedPlayWhenReady;
    private int reportedState = STATE_IDLE;

    private final MediaSource.MediaSourceCaller sourceCaller = new MediaSource.MediaSourceCaller() {
        @Override
        public void onSourceInfoRefreshed(MediaSource source, long sourceDurationMs) {
            if (source != mediaSource || released) {
                return;
            }
            durationMs = sourceDurationMs;
            anchorRealtimeMs = clock.elapsedRealtime();
            playbackState = STATE_READY;
            scheduleEnd();
            reportState();
        }

        @Override
        public void onSourceError(MediaSource source, IOException error) {
            if (source != mediaSource || released) {
                return;
            }
            ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
            for (EventListener listener : listeners) {
                listener.onPlayerError(exception);
            }
            mediaSource.releaseSource(this);
            mediaSource = null;
            playbackState = STATE_IDLE;
            reportState();
        }
    };

    private SimpleExoPlayer(Looper looper, Clock clock) {
        this.handler = new Handler(looper);
        this.clock = clock;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** loads the media from the start; the player is READY once the source has opened it */
    public void prepare(MediaSource source) {
        if (released) {
            return;
        }
        if (mediaSource != null) {
            mediaSource.releaseSource(sourceCaller);
        }
        handler.removeCallbacks(endAction);
        mediaSource = source;
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        playbackState = STATE_BUFFERING;
        reportState();
        source.prepareSource(sourceCaller, handler);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        anchorRealtimeMs = clock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        reportState();
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState != STATE_READY || !playWhenReady) {
            return positionMs;
        }
        long position = positionMs + clock.elapsedRealtime() - anchorRealtimeMs;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        handler.removeCallbacks(endAction);
        if (mediaSource != null) {
            mediaSource.releaseSource(sourceCaller);
            mediaSource = null;
        }
        positionMs = getCurrentPosition();
        playbackState = STATE_IDLE;
        reportState();
        released = true;
        listeners.clear();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endAction);
        if (playbackState == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endAction, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void playedToEnd() {
        positionMs = durationMs;
        playbackState = STATE_ENDED;
        reportState();
    }

    /** tells the listeners when playWhenReady or the state changed since the last report, on the player's looper */
    private void reportState() {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(this::reportState);
            return;
        }
        if (reportedPlayWhenReady == playWhenReady && reportedState == playbackState) {
            return;
        }
        reportedPlayWhenReady = playWhenReady;
        reportedState = playbackState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
        }
    }

    public static final class Builder {
        private final Looper looper;
        private final Clock clock;

        public Builder(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                       LoadControl loadControl, BandwidthMeter bandwidthMeter, Looper looper,
                       AnalyticsCollector analyticsCollector, boolean useLazyPreparation, Clock clock) {
            this.looper = looper;
            this.clock = clock;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(looper, clock);
        }
    }
}
