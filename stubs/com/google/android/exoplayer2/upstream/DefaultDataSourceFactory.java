// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Makes DefaultDataSources over sources of the base factory. */
public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseFactory) {
        this(context, null, baseFactory);
    }

    /**
     * The bandwidth meter is ignored here, whereas ExoPlayer hands it to each created source as a
     * transfer listener.
     */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
            DataSource.Factory baseFactory) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.baseFactory = baseFactory;
    }

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
    }

    @Override
    public DefaultDataSource createDataSource() {
        return new DefaultDataSource(context, baseFactory.createDataSource());
    }
}
