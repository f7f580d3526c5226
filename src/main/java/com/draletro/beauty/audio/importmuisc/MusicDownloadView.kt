/*
 * Extends ImportCallbacks with onPlay and onPause, so implementers provide all four.
 */
package com.draletro.beauty.audio.importmuisc

interface MusicDownloadView : ImportCallbacks {
    fun onPlay()
    fun onPause()
}
