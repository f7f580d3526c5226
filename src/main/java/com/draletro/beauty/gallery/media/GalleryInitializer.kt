/*
 * Offers a prepare entry point whose body only records its trace markers and does not use the
 * context.
 */
package com.draletro.beauty.gallery.media

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector

object GalleryInitializer {

    fun prepare(context: Context) {
        MethodCollector.i(70638)
        MethodCollector.o(70638)
    }
}
