/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.upstream.DataSource, reads the bytes of a media.
 */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** opens the data; its length in bytes, C.LENGTH_UNSET when not known */
    long open(DataSpec dataSpec) throws IOException;

    /** up to readLength bytes into buffer, the number read, -1 at the end */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
