/*
 * Reads width and height from CoreSettingsHandler once each, on first access, and then returns the
 * cached values.
 */
package com.bytedance.corecamera.config.data

class LazySettings {
    /**
     * 宽
     */
    private val widthLazy = lazy { CoreSettingsHandler.getWidth() }
    private val heightLazy = lazy { CoreSettingsHandler.getHeight() }

    fun getHeight(): Int {
        return heightLazy.value
    }

    fun getWidth(): Int {
        return widthLazy.value
    }
}
