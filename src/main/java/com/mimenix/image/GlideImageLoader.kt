/*
 * Implements ImageLoader by passing every call unchanged to the Glide-specific loader, so callers
 * depend only on the interface. Arguments a caller leaves out take the defaults declared in
 * ImageLoader.
 */
package com.mimenix.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * image loader based on Glide
 */
object GlideImageLoader: ImageLoader {

    /**
     * Held once; all three methods delegate to it with the same arguments and callback.
     */
    private val glideLoader = com.mimenix.glide.GlideImageLoader

    override fun loadImageWithUri(imageView: ImageView, uriString: String, placeholderResId: Int, callback: ImageLoadCallback<Drawable>?) {
        glideLoader.loadImageWithUri(imageView, uriString, placeholderResId, callback)
    }

    override fun loadImageWithResId(imageView: ImageView, resId: Int, placeholderResId: Int, callback: ImageLoadCallback<Drawable>?) {
        glideLoader.loadImageWithResId(imageView, resId, placeholderResId, callback)
    }

    override fun loadBitmap(context: Context, uriString: String, width: Int, height: Int, callback: ImageLoadCallback<Bitmap>?) {
        glideLoader.loadBitmap(context, uriString, width, height, callback)
    }
}
