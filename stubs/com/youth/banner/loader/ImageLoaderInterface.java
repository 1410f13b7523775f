// Stand-in for youth Banner 1.4.x (com.youth.banner:banner), not served on Maven Central.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes a banner page's view and puts an image (a url, a resource id, ...) into it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
