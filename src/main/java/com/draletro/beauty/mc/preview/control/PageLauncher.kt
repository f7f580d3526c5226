/*
 * Runnable singleton that runs the one-time effect initialization between paired MethodCollector
 * trace calls.
 */
package com.draletro.beauty.mc.preview.control

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.page.main.EffectInitializer

internal object PageLauncher : Runnable {
    override fun run() {
        MethodCollector.i(88117)
        EffectInitializer.initEffectOnce()
        MethodCollector.o(88117)
    }
}
