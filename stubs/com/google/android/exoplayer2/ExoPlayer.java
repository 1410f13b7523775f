// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served on Maven Central.
package com.google.android.exoplayer2;

import android.content.Context;

/** A Player built by ExoPlayer.Builder(context).build(). */
public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
