/*
 * Holds a sidebar id and an overridable enabled flag, default true.
 */
package com.draletro.beauty.mc.preview.sidebar

open class ToggleItem(private val sidebarId: Int, open var enable: Boolean = true) {

    open fun getSidebarId(): Int {
        return sidebarId
    }
}
