/*
 * Converts a percentage to the engine's fraction, e.g. 50 becomes 0.5.
 */
package com.lemon.brush

internal class OpacityAction(private val opacity: Int) : () -> Unit {
    override fun invoke() {
        BrushEngineManager.setBrushOpacity(opacity / 100f)
    }
}
