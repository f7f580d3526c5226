/*
 * Singleton holding one text value and an optional Bundle for gallery code to share; clearCache
 * resets both together.
 */
package com.draletro.beauty.gallery.model

import android.os.Bundle
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Gallery的模块内状态缓存
 */
object GalleryStateCache {

    var text = ""
        set(value) {
            MethodCollector.i(70065)
            field = value
            MethodCollector.o(70065)
        }

    var bundle: Bundle? = null

    init {
        MethodCollector.i(70066)
        MethodCollector.o(70066)
    }

    fun clearCache() {
        text = ""
        bundle = null
    }

}
