/*
 * Presenter for a music download screen. It asks a MusicDownloadController to fetch a song from a
 * URL on an IO coroutine, then switches to the main thread to push the controller's updated song
 * list or a status to the MusicDownloadView. The songs field caches the last list read from the
 * controller, and containsSong reads it as the duplicate check passed into the download call.
 * downloadJob holds the running download so it can be cancelled, and that job's cancellation
 * reaches the controller through a stop callback.
 */
package com.draletro.beauty.audio.importmuisc.download

import android.content.Context
import com.draletro.beauty.audio.AudioEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadPresenterImpl(musicDownloadView: MusicDownloadView, context: Context) : MusicDownloadPresenter {

    companion object

    /**
     * Null until start or a successful add or remove loads a list; containsSong treats null as
     * having no songs.
     */
    var songs: MutableList<DownloadSong>? = null
    private var downloadJob: Job? = null
    /**
     * Set to true only after start's main-thread block has shown the first list or the select-all
     * state.
     */
    var isInit = false

    @JvmField
    val view: MusicDownloadView = musicDownloadView

    @JvmField
    val downloader: MusicDownloadController = MusicDownloader(context)

    /**
     * result.first is a status code, and only 0 is reported as success. With startTime 1000 and a
     * current time of 3500, time is sent as "2500".
     */
    fun reportDownloadTime(startTime: Long, result: Pair<Int, Long>) {
        val timeCost = System.currentTimeMillis() - startTime
        val map = HashMap<String, String>()
        map["status"] = if (result.first == 0) "success" else "fail"
        map["time"] = timeCost.toString()
        map["video_duration"] = result.second.toString()
        map["error_code"] = result.first.toString()
        AudioEnvironment.host.getTracker().trackEvent("download_music_time", map)
    }

    override fun pauseDownload() {
    }

    override fun resumeDownload() {
        // Does nothing if no download was started or it has already finished. Cancelling makes the
        // job inactive, which the stop callback passes on to the downloader.
        if (downloadJob != null) {
            if (downloadJob!!.isActive) {
                downloadJob!!.cancel()
            }
        }
    }

    override fun removeSong(songId: Long) {
        // The cancel and list read run on IO and the view update on Main. A null list leaves songs
        // and the view unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            downloader.cancelDownload(songId)
            val newSongs = downloader.downloadSongs
            CoroutineScope(Dispatchers.Main).launch {
                if (newSongs != null) {
                    songs = newSongs
                    view.showSongs(newSongs)
                }
            }
        }
    }

    fun containsSong(downloadUrl: String?, shareUrl: String?): Boolean {
        val list = songs
        if (list != null) {
            for (song in list) {
                // A match on either URL counts, so a song whose shareUrl equals the searched URL
                // is found even when the download URLs differ.
                if (song.downloadUrl == downloadUrl || song.shareUrl == shareUrl) {
                    return true
                }
            }
        }
        return false
    }

    override fun start() {
        CoroutineScope(Dispatchers.Main).launch {
            val hasHistory = downloader.isDownloading
            // await suspends the Main coroutine until the IO read ends, so the check below sees
            // the loaded songs.
            CoroutineScope(Dispatchers.IO).async {
                songs = downloader.downloadSongs
            }.await()
            if (songs.isNullOrEmpty()) {
                view.setSelectAll(hasHistory)
            } else {
                view.showSongs(songs!!)
            }
            isInit = true
        }
    }

    override fun setSearchKeyword(url: String) {
        view.showLoading()
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            val startTime = System.currentTimeMillis()
            // The callbacks tell the downloader whether a song is already listed and whether this job is no longer active
            val result = downloader.downloadSong(url, { downloadUrl: String -> containsSong(downloadUrl, url) }, { !isActive })
            // Code 5 ends the job with no view update and no report, so the loading view stays
            // shown.
            if (5 == result.first) {
                return@launch
            }
            when (result.first) {
                0 -> {
                    val newSongs = downloader.downloadSongs
                    CoroutineScope(Dispatchers.Main).launch {
                        view.setEditable(true)
                        if (newSongs != null) {
                            songs = newSongs
                            view.showSongs(newSongs)
                            view.onSongAdded()
                        }
                    }
                    reportDownloadTime(startTime, result)
                }
                // Code 1 only hides loading and is not tracked.
                1 -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        view.hideLoading()
                    }
                }
                6 -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        view.showEmpty()
                    }
                }
                else -> {
                    // Every code other than 0, 1, 5 and 6 is tracked as a failure, and editing is
                    // turned off.
                    reportDownloadTime(startTime, result)
                    CoroutineScope(Dispatchers.Main).launch {
                        view.setEditable(false)
                    }
                }
            }
        }
    }
}
