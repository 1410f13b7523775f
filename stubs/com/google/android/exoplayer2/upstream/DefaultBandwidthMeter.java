// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Bandwidth meter handed to data source factories (the stand-in measures nothing). */
public class DefaultBandwidthMeter {

    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }

    private DefaultBandwidthMeter() {
    }
}
