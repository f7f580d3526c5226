/*
 * Supplies a fresh PanelHostFragment wherever a () -> PanelHostFragment factory is expected.
 * invoke delegates to createPanelHostFragment, which can also be called directly.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.fragment.PanelHostFragment

internal object PanelHostFactory : () -> PanelHostFragment {

    init {
        MethodCollector.i(86016)
        MethodCollector.o(86016)
    }

    override fun invoke(): PanelHostFragment {
        MethodCollector.i(86014)
        val frag = createPanelHostFragment()
        MethodCollector.o(86014)
        return frag
    }

    fun createPanelHostFragment(): PanelHostFragment {
        MethodCollector.i(86015)
        // A new instance every time, never cached, so each caller owns the fragment it receives.
        val frag = PanelHostFragment()
        MethodCollector.o(86015)
        return frag
    }
}
