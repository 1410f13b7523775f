// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): its image loader (handing on to Glide).
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    protected ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
