package com.draletro.beauty.mc.preview.panel.module.style

internal class StyleFragmentItemDecoration(flagA: Boolean, flagB: Boolean) : StyleItemDecoration(flagA, flagB) {
    /**
     * No item is ever treated as a group start, whatever flags are passed.
     */
    override fun isStartOfGroup(index: Int, resource: Any?): Boolean = false
}
