/*
 * Keeps at most one bitmap in a shared singleton for showing in an ImageView. replaceCachedBitmap
 * recycles the old bitmap before storing the new one, and showCachedBitmapDelayed later hides the
 * view, recycles the bitmap and clears the cache.
 */
package com.bytedance.corecamera.util

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

object PreviewBitmapCache {

    private var cachedBitmap: Bitmap? = null

    fun showCachedBitmap(imageView: ImageView?) {
        val bm = cachedBitmap
        // Nothing is shown while the cache is empty.
        if (bm != null){
            imageView?.visibility = View.VISIBLE
            imageView?.setImageBitmap(bm)
        }
    }

    // After 500 ms hides the view and recycles the cached bitmap.
    fun showCachedBitmapDelayed(imageView: ImageView?) {
        imageView?.postDelayed({
            imageView.visibility = View.INVISIBLE
            imageView.setImageBitmap(null)
            val bm = cachedBitmap
            if (bm != null && !bm.isRecycled) {
                bm.recycle()
            }
            cachedBitmap = null
        }, 500)
    }

    /**
     * Passing null just frees the old bitmap and empties the cache.
     */
    fun replaceCachedBitmap(bitmap: Bitmap?) {
        val bm = cachedBitmap
        if (bm != null && !bm.isRecycled) {
            bm.recycle()
        }
        cachedBitmap = bitmap
    }
}
