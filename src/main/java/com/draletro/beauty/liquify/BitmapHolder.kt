/*
 * Keeps one process-wide bitmap and a path for handing images between screens, reached through
 * getInstance. setBitmap recycles the bitmap it replaces unless that is the same object or already
 * recycled. clear recycles the current bitmap, resets path to empty and drops the reference. The
 * single instance is created when the nested object is first initialised.
 */
package com.draletro.beauty.liquify

import android.graphics.Bitmap

import com.bytedance.frameworks.apm.trace.MethodCollector

class BitmapHolder private constructor() {
    private object InstanceHolder {
        private val instance = BitmapHolder()
        fun getInstance() = instance
    }

    private var bitmap: Bitmap? = null
    var path: String = ""
        private set

    fun setBitmap(holder: Bitmap) {
        MethodCollector.i(91152)
        val tmpBitmap = bitmap
        if (tmpBitmap != null && tmpBitmap !== holder && !tmpBitmap.isRecycled) {
            tmpBitmap.recycle()
        }
        this.bitmap = holder
        MethodCollector.o(91152)
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun clear() {
        MethodCollector.i(91153)
        bitmap?.recycle()
        this.path = ""
        this.bitmap = null
        MethodCollector.o(91153)
    }

    companion object {
        @JvmStatic
        fun getInstance(): BitmapHolder {
            MethodCollector.i(91157)
            val instance = InstanceHolder.getInstance()
            MethodCollector.o(91157)
            return instance
        }
    }
}
