/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.source.ProgressiveMediaSource, one media file
 * read from start to end. Preparing opens it through the DataSource and reads its first bytes (the reading starts:
 * onReadingStarted), and asks Android's MediaMetadataRetriever for its duration; nothing is decoded.
 */
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressiveMediaSource implements MediaSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri, dataSourceFactory);
        }
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final CopyOnWriteArrayList<Pair<Handler, MediaSourceEventListener>> listeners =
            new CopyOnWriteArrayList<>();
    /** the caller whose preparation is current; a released or replaced one gets no answer */
    private volatile MediaSourceCaller activeCaller;

    private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        listeners.add(Pair.create(handler, eventListener));
    }

    @Override
    public void prepareSource(MediaSourceCaller caller, Handler handler) {
        activeCaller = caller;
        new Thread(() -> {
            IOException error = null;
            long durationMs = C.TIME_UNSET;
            DataSource dataSource = dataSourceFactory.createDataSource();
            try {
                dataSource.open(new DataSpec(uri));
                if (dataSource.read(new byte[4096], 0, 4096) == -1) {
                    throw new IOException("no media data at " + uri);
                }
                durationMs = probeDurationMs();
            } catch (IOException e) {
                error = e;
            } finally {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                    // already read what was needed
                }
            }
            IOException failure = error;
            long duration = durationMs;
            handler.post(() -> {
                if (activeCaller != caller) {
                    return;
                }
                if (failure != null) {
                    caller.onSourceError(this, failure);
                    return;
                }
                caller.onSourceInfoRefreshed(this, duration);
                // Window 0 and the uri as period uid are fixed here, and the call follows the
                // duration; in the library the media period sends it once the player reads from
                // it.
                MediaPeriodId periodId = new MediaPeriodId(uri);
                for (Pair<Handler, MediaSourceEventListener> listener : listeners) {
                    listener.first.post(() -> listener.second.onReadingStarted(0, periodId));
                }
            });
        }, "ProgressiveMediaSource").start();
    }

    @Override
    public void releaseSource(MediaSourceCaller caller) {
        if (activeCaller == caller) {
            activeCaller = null;
        }
    }

    /** the duration in milliseconds Android reads from the media's metadata, C.TIME_UNSET if none */
    private long probeDurationMs() {
        // The duration comes from Android's own retriever, which opens the uri itself outside the
        // DataSource; the library reads all media through the DataSource.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? C.TIME_UNSET : Long.parseLong(value);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }
}
