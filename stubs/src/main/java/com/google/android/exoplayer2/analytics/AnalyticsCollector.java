/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.analytics.AnalyticsCollector. The stand-in player collects no analytics.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.Clock;

public class AnalyticsCollector {

    public AnalyticsCollector(Clock clock) {
    }
}
