/*
 * Loads native libraries for TENativeLibsLoader through SoLoader, in list order. The first
 * Exception logs the library name and message and returns false, leaving later names unloaded. An
 * empty list or full success returns true.
 */
package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.soloader.SoLoader
import com.lm.components.log.Logger
import com.ss.android.ttve.nativePort.TENativeLibsLoader

object NativeLibLoader : TENativeLibsLoader.ILibraryLoader {

    init {
        MethodCollector.i(91205)
        MethodCollector.o(91205)
    }

    override fun onLoadNativeLibs(list: MutableList<String>): Boolean {
        MethodCollector.i(91204)
        list.forEach {
            try {
                SoLoader.loadLibrary(it)
            } catch (e: Exception) {
                Logger.e("FuApplication", "load so:%s failed, error:%s", it, e.message)
                MethodCollector.o(91204)
                // forEach is inline, so this return leaves onLoadNativeLibs itself, not just the
                // lambda.
                return false
            }
        }
        MethodCollector.o(91204)
        return true
    }
}
