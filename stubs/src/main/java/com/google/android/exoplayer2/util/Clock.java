/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.util.Clock.
 */
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public interface Clock {

    /** SystemClock's time */
    Clock DEFAULT = SystemClock::elapsedRealtime;

    /** milliseconds since boot, like SystemClock.elapsedRealtime() */
    long elapsedRealtime();
}
