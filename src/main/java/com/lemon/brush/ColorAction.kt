/*
 * Sets the engine's brush colour to a fixed int each time it is invoked.
 */
package com.lemon.brush

internal class ColorAction(private val color: Int) : () -> Unit {
    override fun invoke() {
        BrushEngineManager.setBrushColor(color)
    }
}
