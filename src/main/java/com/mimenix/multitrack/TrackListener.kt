/*
 * Notifies when scrolling ends, on seeking to a time, and on item selection.
 */
package com.mimenix.multitrack

interface TrackListener {
    fun onScrollEnd()
    fun onSeek(time: Long)
    fun onItemSelected(id: String)
}
