/*
 * Adapts Glide's RequestListener into two simpler hooks: onFailed, and onResourceReady with the
 * model as a string.
 */
package com.mimenix.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 *  image load callback
 */
abstract class ImageLoadCallback<R> : RequestListener<R> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>?, isFirstResource: Boolean): Boolean {
        onFailed()
        // Returning false lets Glide go on with its default error handling.
        return false
    }

    override fun onResourceReady(resource: R, model: Any, target: Target<R>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onResourceReady(model.toString(), resource)
        // False again, so Glide still delivers the resource to the target.
        return false
    }

    abstract fun onFailed()
    abstract fun onResourceReady(model: String, resource: R)
}
