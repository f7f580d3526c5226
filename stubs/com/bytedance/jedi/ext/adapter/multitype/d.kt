/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * registry of a multi-type adapter's view types, each a test on the adapter position and the
 * factory of its holder.
 */
package com.bytedance.jedi.ext.adapter.multitype

import android.view.ViewGroup

class d<VH> {
    private val types = mutableListOf<Pair<(Int) -> Boolean, (ViewGroup) -> VH>>()

    /** Adds a view type: positions that test accepts get holders from factory. */
    fun a(test: (Int) -> Boolean, factory: (ViewGroup) -> VH): d<VH> {
        types.add(test to factory)
        return this
    }

    /** The view type of position (the first whose test accepts it), or -1. */
    fun typeOf(position: Int): Int = types.indexOfFirst { it.first(position) }

    fun create(parent: ViewGroup, viewType: Int): VH = types[viewType].second(parent)
}
