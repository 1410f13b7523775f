// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads an http(s) URI with HttpURLConnection (a Range header for a position or length). */
public class DefaultHttpDataSource implements DataSource {

    /** Makes DefaultHttpDataSources with one user agent. */
    public static final class Factory implements DataSource.Factory {
        private String userAgent;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            return new DefaultHttpDataSource(userAgent);
        }
    }

    private final String userAgent;
    private HttpURLConnection connection;
    private InputStream in;
    private Uri uri;

    public DefaultHttpDataSource() {
        this(null);
    }

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setConnectTimeout(8_000);
        connection.setReadTimeout(8_000);
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            connection.setRequestProperty("Range", range);
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            close();
            // Throws a plain IOException here, where ExoPlayer throws its
            // InvalidResponseCodeException subclass carrying the response code and headers.
            throw new IOException("Response code: " + code);
        }
        uri = dataSpec.uri;
        in = connection.getInputStream();
        if (code == 200 && dataSpec.position > 0) {
            // The server ignored the range: skip to the position.
            long toSkip = dataSpec.position;
            while (toSkip > 0) {
                long skipped = in.skip(toSkip);
                if (skipped <= 0) {
                    break;
                }
                toSkip -= skipped;
            }
        }
        long length = connection.getContentLengthLong();
        if (length >= 0 && code == 200) {
            length = Math.max(0, length - dataSpec.position);
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            return dataSpec.length;
        }
        return length >= 0 ? length : C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int n = in.read(buffer, offset, length);
        return n < 0 ? C.RESULT_END_OF_INPUT : n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (in != null) {
                in.close();
            }
        } finally {
            in = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
