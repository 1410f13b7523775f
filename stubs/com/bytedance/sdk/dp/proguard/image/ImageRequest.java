// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): one image load, the same as the
// imageloader package's (handed on to Glide), under the name DrawAdHolder imports.
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

public class ImageRequest extends com.bytedance.sdk.dp.proguard.imageloader.ImageRequest {
    ImageRequest(Context context, String url) {
        super(context, url);
    }
}
