/*
 * A StyleItemDecoration variant that never treats any position as the start of a group.
 */
package com.draletro.beauty.mc.preview.panel.module.style

internal class StyleFragmentItemDecoration(darkTheme: Boolean, compact: Boolean) : StyleItemDecoration(darkTheme, compact) {
    override fun isStartOfGroup(position: Int, tag: Any?): Boolean = false
}
