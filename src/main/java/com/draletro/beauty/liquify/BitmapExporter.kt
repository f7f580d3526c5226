/*
 * Acts as a bitmap receiver for a graphics export. getBitmap supplies a cached ARGB_8888 bitmap,
 * and onExport publishes whatever is cached at that moment. On publish, the bitmap goes to the
 * shared BitmapHolder and the callback runs; when nothing is cached, a failure toast is posted to
 * the UI thread instead.
 */
package com.draletro.beauty.liquify

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lemon.libgraphic.bridging.BitmapReceiver
import com.lm.components.utils.ToastUtils

class BitmapExporter(ctx: Context, callback: () -> Unit) : BitmapReceiver {

    /**
     * Allocated on the first getBitmap call and reused for every later call until it is recycled,
     * whatever size is requested.
     */
    private var cachedBitmap: Bitmap? = null
    private val exportCallback: () -> Unit
    var context: Context
        private set

    init {
        MethodCollector.i(91128)
        exportCallback = callback
        context = ctx
        MethodCollector.o(91128)
    }

    override fun onExport() {
        MethodCollector.i(91126)
        val tmpBitmap = cachedBitmap
        if (tmpBitmap != null) {
            // Ownership passes to BitmapHolder, which recycles any different bitmap it held
            // before.
            BitmapHolder.getInstance().setBitmap(tmpBitmap)
            exportCallback()
        } else {
            UiThreadUtils.post { ToastUtils.makeText(context, "图片生成失败", Toast.LENGTH_SHORT).show() }
        }
        MethodCollector.o(91126)
    }

    override fun getBitmap(width: Int, height: Int): Bitmap? {
        MethodCollector.i(91127)
        try {
            // The safe call gives null for an empty cache, and null != false, so a new bitmap is
            // made only for an empty or recycled cache.
            if (cachedBitmap?.isRecycled != false) {
                // Non-positive sizes fall back to 1x1, so getBitmap(0, 720) yields a 1x1 bitmap.
                cachedBitmap = if (width > 0 && height > 0) {
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
            }
        } catch (e: Throwable) {
            //ignore
        }
        val result = cachedBitmap
        MethodCollector.o(91127)
        return result
    }
}
