/*
 * Declares the image loading contract that GlideImageLoader implements: load into an ImageView by
 * uri or by resource id, or fetch a Bitmap, each with an optional callback.
 */
package com.mimenix.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * abstract of image loader
 */
interface ImageLoader {

    fun loadImageWithUri(imageView: ImageView, uriString: String, placeholderResId: Int = 0, callback: ImageLoadCallback<Drawable>? = null)
    fun loadImageWithResId(imageView: ImageView, resId: Int, placeholderResId: Int = 0, callback: ImageLoadCallback<Drawable>? = null)
    fun loadBitmap(context: Context, uriString: String, width: Int = 0, height: Int = 0, callback: ImageLoadCallback<Bitmap>? = null)

}
