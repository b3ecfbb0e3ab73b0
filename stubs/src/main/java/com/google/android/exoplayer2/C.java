/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.C, constants.
 */
package com.google.android.exoplayer2;

public final class C {

    /** a time or duration that is not known */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** a length that is not known */
    public static final long LENGTH_UNSET = -1;

    private C() {
    }
}
