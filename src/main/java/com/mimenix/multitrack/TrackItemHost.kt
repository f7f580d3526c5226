/*
 * Supplies the size, selection state and callbacks that KeyframeDrawer reads and invokes.
 */
package com.mimenix.multitrack

interface TrackItemHost {
    val itemWidth: Int
    val itemHeight: Int
    val isSelectable: Boolean
    val isFrameVisible: Boolean
    val selectedId: String
    fun onItemIdChanged(id: String)
    fun clearSelection()
    fun refresh()
}
