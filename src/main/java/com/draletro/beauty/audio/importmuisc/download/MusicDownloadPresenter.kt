/*
 * Declares the user actions a download screen forwards, from starting and pausing downloads to
 * searching.
 */
package com.draletro.beauty.audio.importmuisc.download

interface MusicDownloadPresenter {
    fun start()

    fun removeSong(id: Long)

    fun pauseDownload()

    fun resumeDownload()

    fun setSearchKeyword(keyword: String)
}
