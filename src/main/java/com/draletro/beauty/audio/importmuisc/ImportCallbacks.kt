/*
 * Declares two no-argument callbacks, onPrepare and onStop, for implementers.
 */
package com.draletro.beauty.audio.importmuisc

interface ImportCallbacks {
    fun onPrepare()
    fun onStop()
}
