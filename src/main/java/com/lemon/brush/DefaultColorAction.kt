/*
 * Parses a resource's default_color and sets it as the brush colour. Empty text is skipped, and
 * Color.parseColor throws on text it can't parse.
 */
package com.lemon.brush

import android.graphics.Color

import com.lemon.brush.data.BrushRespData

internal class DefaultColorAction(private val resource: BrushRespData.BrushResource) : () -> Unit {
    override fun invoke() {
        resource.default_color.takeIf { it.isNotEmpty() }?.let { color ->
            BrushEngineManager.setBrushColor(Color.parseColor(color))
        }
    }
}
