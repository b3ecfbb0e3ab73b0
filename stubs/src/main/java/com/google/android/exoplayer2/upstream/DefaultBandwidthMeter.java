/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    private static DefaultBandwidthMeter sInstance;

    private DefaultBandwidthMeter() {
    }

    /**
     * Ignores context; ExoPlayer seeds bitrate estimates from it.
     */
    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DefaultBandwidthMeter();
        }
        return sInstance;
    }
}
