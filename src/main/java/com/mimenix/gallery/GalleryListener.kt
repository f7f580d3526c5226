package com.mimenix.gallery

/**
 * The selection a gallery screen hands its taps to: RADIO keeps one item, MULTI an ordered list.
 */
interface GalleryListener<T : SelectableItem> {

    enum class SelectionMode { RADIO, MULTI }

    fun getSelectMode(): SelectionMode

    fun select(mediaData: T)

    fun unselect(mediaData: T)

    /** The item's place in the selection, -1 when it is not selected. */
    fun indexOf(mediaData: T): Int

    fun clear()

    fun getSelectedCount(): Int

    fun getSelected(index: Int): T?
}
