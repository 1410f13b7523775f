/*
 * Loads images into ImageViews through Glide: URLs (optionally with rounded corners of the given
 * radius in px) and drawable resources.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageLoader {

    /**
     * No transform is applied, so the ImageView's own scale type decides how the image fits.
     */
    fun load(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun load(context: Context, url: String?, imageView: ImageView, radius: Int) = loadRounded(context, url, imageView, radius)

    fun loadImage(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    /**
     * This and the other overloads are only other names; each ends in the plain load or in
     * loadRounded.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, radius: Int) = loadRounded(context, url, imageView, radius)

    fun loadUrl(context: Context, url: String?, imageView: ImageView) = load(context, url, imageView)

    fun loadRounded(context: Context, url: String?, imageView: ImageView, radius: Int) {
        // CenterCrop runs first, so the corners are cut from the image after it has been cropped
        // to fill the view. The radius is raised to at least 1 because RoundedCorners rejects a
        // radius that is not positive, so 0 or a negative value gives 1px corners.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1))).into(imageView)
    }

    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, radius: Int) = loadRounded(context, url, imageView, radius)

    /**
     * A drawable resource id goes through the same Glide request as a URL.
     */
    fun loadDrawable(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
}
