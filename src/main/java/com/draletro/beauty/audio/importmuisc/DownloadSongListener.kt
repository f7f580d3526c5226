/*
 * Callback that receives an integer download progress value.
 */
package com.draletro.beauty.audio.importmuisc

interface DownloadSongListener {
    fun onProgress(progress: Int)
}
