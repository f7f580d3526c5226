package com.draletro.beauty.audio.importmuisc.download

/**
 * View callbacks for load, empty, error and list states.
 */
interface MusicDownloadView {
    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun showError()

    fun showSongs(songs: MutableList<DownloadSong>)

    fun setSelectAll(selectAll: Boolean)

    fun setEditable(editable: Boolean)

    /**
     * A downloaded song was just added; showSongs has already shown the new list.
     */
    fun onSongAdded() {}
}
