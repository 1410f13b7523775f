// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): its image loader, the image package's
// (handing on to Glide) under the name DrawAdViewHolder imports: with(context) and load(url) are that one's.
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;

public class ImageLoader extends com.bytedance.sdk.dp.proguard.image.ImageLoader {
    private ImageLoader(Context context) {
        super(context);
    }
}
