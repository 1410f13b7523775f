/*
 * Loads the banner's pictures with Glide.
 */
package com.garrilix.walk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner library calls displayImage once per picture; path is whatever the banner was given,
 * passed straight to Glide's load(Object).
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
