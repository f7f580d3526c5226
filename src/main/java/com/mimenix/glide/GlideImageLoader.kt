/*
 * Implements ImageLoader on Glide. Bitmaps load without a view and arrive only through the
 * listener, while drawables load into an ImageView with an optional placeholder. URI strings go
 * through toGlideModel, so network URLs get path-based cache keys. A zero size or placeholder
 * means unset.
 */
package com.mimenix.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mimenix.image.ImageLoadCallback
import com.mimenix.image.ImageLoader
import com.mimenix.url.toGlideModel

object GlideImageLoader : ImageLoader {
    override fun loadBitmap(
        context: Context,
        uriString: String,
        width: Int,
        height: Int,
        callback: ImageLoadCallback<Bitmap>?
    ) {
        val request = Glide.with(context)
            .asBitmap()
            .load(toGlideModel(uriString))
            .listener(callback)

        // Applied when either side is non-zero, so width 200 and height 0 still calls
        // override(200, 0).
        if (width != 0 || height != 0) {
            request.override(width, height)
        }

        // submit() starts the load with no target, so the callback is the only way to get the
        // bitmap.
        request.submit()
    }

    override fun loadImageWithUri(
        view: ImageView,
        uriString: String,
        placeholderResId: Int,
        callback: ImageLoadCallback<Drawable>?
    ) {
        if (uriString.startsWith("res://fresco/")) {
            val resId = uriString.substringAfter("res://fresco/").toInt()
            loadImageWithResId(view, resId, placeholderResId, callback)
            return
        }

        val request = Glide.with(view)
            .load(toGlideModel(uriString))

        if (placeholderResId != 0) {
            request.placeholder(placeholderResId)
        }

        request
            .listener(callback)
            .into(view)
    }

    override fun loadImageWithResId(
        view: ImageView,
        resId: Int,
        placeholderResId: Int,
        callback: ImageLoadCallback<Drawable>?
    ) {
        val request = Glide.with(view)
            .load(resId)

        if (placeholderResId != 0) {
            request.placeholder(placeholderResId)
        }

        request.listener(callback)
            .into(view)
    }
}
