/*
 * Connects the feedback component's ImageLoader to GlideImageLoader. loadImage starts a bitmap
 * load for the URL and passes the result to the component's callback. Only a successful load
 * reaches that callback.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import android.content.Context
import android.graphics.Bitmap
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.componentfeedback.api.ImageLoader
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

/**
 * LMFeedback组件注入
 */
internal class FeedbackImageLoader(private val context: Context): ImageLoader {

    init {
        MethodCollector.i(85730)
        MethodCollector.o(85730)
    }

    override fun loadImage(url: String, callback: ImageLoader.LoadCallback) {
        MethodCollector.i(85729)
        // width and height are left at the loader's defaults
        GlideImageLoader.loadBitmap(context, url, callback = object : ImageLoadCallback<Bitmap>() {
            override fun onResourceReady(url: String, resource: Bitmap) {
                MethodCollector.i(85731)
                // With isMutable set to false, copy makes a separate, immutable ARGB_8888 bitmap,
                // so the component always gets the same config whatever config the loaded resource
                // had.
                val bmp = resource.copy(Bitmap.Config.ARGB_8888, false)
                callback.onLoaded(bmp)
                MethodCollector.o(85731)
            }

            // A failed load calls nothing, so callback.onLoaded is never invoked for that URL.
            override fun onFailed() {}
        })
        MethodCollector.o(85729)
    }
}
