package com.bytedance.effect.panel

/**
 * Panel settings shared by the effect code. Nothing in the app configures extra protected panels,
 * so the set the disk cleaner keeps besides beauty, body and makeup is empty.
 */
class PanelConfig private constructor() {

    private val protectedPanels: Set<String> = emptySet()

    /** Names of panels whose downloaded effects are never trimmed from disk. */
    fun getProtectedPanels(): Set<String> = protectedPanels

    companion object {
        @JvmStatic
        val instance: PanelConfig by lazy { PanelConfig() }
    }
}
