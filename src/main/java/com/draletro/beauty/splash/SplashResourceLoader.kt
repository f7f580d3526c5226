/*
 * Puts a downloaded splash image file into the SDK's ImageView. Type 1 is played once as a GIF
 * through GifDrawable, and its run time is logged. Any other type is decoded by GlideImageLoader
 * at the view's size, copied, and then set as the bitmap. An empty path leaves the view untouched.
 */
package com.draletro.beauty.splash

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.widget.ImageView
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback
import pl.droidsonroids.gif.GifDrawable

/**
 * 开屏广告图片资源加载
 */
class SplashResourceLoader(private var mContext: Context) : com.ss.android.ad.splash.SplashAdResourceLoader {

    val TAG = "MyResourceLoader"

    override fun setSplashAdImageDrawable(splashView: ImageView, localPath: String, type: Int, imageLoadedCallBack: com.ss.android.ad.splash.SplashAdImageLoadedCallBack) {
        if (!MiscUtils.isEmptyString(localPath)) {
            if (type == 1) { // 计算GIF时间
                // Timing starts before decoding, so the logged time covers decoding plus one loop.
                val startTime = SystemClock.uptimeMillis()
                try {
                    val gifDrawable = GifDrawable(localPath)
                    // With loopCount 1 the listener fires after a single pass. It stops the
                    // drawable and logs the elapsed uptime.
                    gifDrawable.loopCount = 1
                    gifDrawable.addAnimationListener {
                        gifDrawable.stop()
                        Logger.i(TAG, "gif time = ${SystemClock.uptimeMillis() - startTime}")
                    }
                    splashView.setImageDrawable(gifDrawable)
                } catch (exception: Exception) {
                    // Decode errors are only logged, and the view keeps its previous content.
                    Logger.e(TAG, "error at play gif : ${exception.message}")
                }
            } else {
                // The target size is the view's width and height at the moment of this call.
                GlideImageLoader.loadBitmap(mContext, localPath, splashView.width, splashView.height, object : ImageLoadCallback<Bitmap>() {
                    // On failure nothing is set or logged.
                    override fun onFailed() {

                    }

                    fun onBitmapReady(url: String, resource: Bitmap) {
                        // Bitmap.copy throws on a recycled bitmap, so recycled results are
                        // skipped.
                        if (resource.isRecycled) {
                            return
                        }

                        // The copy keeps the config and mutability, so the view holds a new Bitmap
                        // rather than the instance handed in by the loader.
                        val finalBitmap = resource.copy(resource.config, resource.isMutable)

                        splashView.setImageBitmap(finalBitmap)
                    }

                    // Forwards each loaded bitmap to onBitmapReady.
                    public override fun onResourceReady(key: String, t: Bitmap) {
                        this.onBitmapReady(key, t as Bitmap)
                    }
                })
            }
        }
    }
}
