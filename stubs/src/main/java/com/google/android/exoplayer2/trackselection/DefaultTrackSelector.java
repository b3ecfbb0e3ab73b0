/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.trackselection.DefaultTrackSelector.
 */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(Context context) {
    }
}
