// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): one image load (handed on to Glide).
package com.bytedance.sdk.dp.proguard.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequest {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    protected ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest resize(int width, int height) {
        options = options.override(Math.max(width, 1), Math.max(height, 1));
        return this;
    }

    public ImageRequest placeholder(int drawableRes) {
        options = options.placeholder(drawableRes).error(drawableRes);
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        RequestBuilder<?> builder = Glide.with(view.getContext()).load(url == null || url.isEmpty() ? null : url).apply(options);
        builder.into(view);
    }
}
