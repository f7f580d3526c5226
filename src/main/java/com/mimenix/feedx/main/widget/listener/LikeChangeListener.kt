package com.mimenix.feedx.main.widget.listener

/**
 * Told when a list item comes into view (select true) or leaves it, and when its like changes.
 */
interface LikeChangeListener<T> {
    fun onSelectChanged(select: Boolean, item: T)

    fun onLikeChanged(select: Boolean, item: T) = onSelectChanged(select, item)
}
