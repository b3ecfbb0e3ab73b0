/*
 * Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core, not served by the Maven registry): com.google.android.exoplayer2.upstream.DefaultDataSourceFactory. Its data
 * sources read http(s) through the base factory's source, file: Uris (and plain paths) from the file system, and
 * content: Uris through the ContentResolver.
 */
package com.google.android.exoplayer2.upstream;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource();
    }

    private final class DefaultDataSource implements DataSource {
        private DataSource httpSource;
        private InputStream stream;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            Uri uri = dataSpec.uri;
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                httpSource = baseDataSourceFactory.createDataSource();
                return httpSource.open(dataSpec);
            } else if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                stream = new FileInputStream(file);
                return file.length();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                stream = context.getContentResolver().openInputStream(uri);
                if (stream == null) {
                    throw new IOException("no stream for " + uri);
                }
                // Always unknown here; ExoPlayer reports the descriptor's length when it has one.
                return C.LENGTH_UNSET;
            }
            // Throws for asset:, data: and rawresource: Uris, which ExoPlayer reads.
            throw new IOException("unsupported uri " + uri);
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return httpSource != null ? httpSource.read(buffer, offset, readLength)
                    : stream.read(buffer, offset, readLength);
        }

        @Override
        public void close() throws IOException {
            if (httpSource != null) {
                httpSource.close();
                httpSource = null;
            }
            if (stream != null) {
                stream.close();
                stream = null;
            }
        }
    }
}
