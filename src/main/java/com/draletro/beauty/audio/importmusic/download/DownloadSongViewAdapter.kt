/*
 * Shows a RecyclerView of extracted songs in which tapping a row plays that song through
 * SongPlayManager and inserts one waveform preview row directly below the highlighted song.
 * highlightPosition sets the row layout: getItemCount, getItemViewType and toDataPosition all
 * shift by one after it, so song rows look up their data through toDataPosition. The click handler
 * set in onBindViewHolder moves the highlight and then starts, pauses or resumes playback, while
 * PreviewListener passes seeks and trim edits from the preview row back to SongPlayManager.
 * playState, playingPosition, highlightPosition, playingId and the held view holders are shared by
 * these paths and by the SongPlayManager observer.
 */
package com.draletro.beauty.audio.importmusic.download

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.download.MusicWavePreviewHolder
import com.draletro.beauty.audio.importmuisc.preview.MusicWavePreviewContent
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.DownloadSongListener
import base.media.music.core.audio.page.MusicPage.PageType
import com.draletro.beauty.audio.importmuisc.preview.PreviewPlayer
import com.draletro.beauty.audio.importmuisc.preview.SongPlayManager
import com.draletro.beauty.audio.importmuisc.preview.TrimInfo
import com.draletro.beauty.audio.importmuisc.preview.TrimInfoResolver
import com.draletro.beauty.gallery.media.DurationFormatter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ExtractMusic列表Adapter
 */
class DownloadSongViewAdapter(
    private val songCategory: String,
    songItemList: List<ExtractMusic>,
    private val onItemClick: ((ExtractMusic, IntArray) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
    /**
     * The displayed songs, indexed by data position; after replacing them, updateHighlightPosition
     * moves the highlight back onto the song whose id is playingId.
     */
    var songItems = songItemList

    /**
     * Receives onProgress with highlightPosition + 1, which is the adapter position of the preview
     * row.
     */
    var callback: DownloadSongListener? = null

    /**
     * The preview row holder that was bound most recently; while it is null, playback setup is
     * parked in the two fields below.
     */
    private var playingConentViewHolder: MusicWavePreviewHolder? = null
    /**
     * A listener that is waiting to be attached because no preview holder existed when playback
     * started; the type-2 bind consumes it together with the song below and then clears both.
     */
    private var playingContentCallback: MusicWavePreviewContent.MusicControl? = null
    private var playingContentCallbackMusic: ExtractMusic? = null

    /**
     * The song row and song that were tapped last, or that match playingMusic by id when a row is
     * rebound; onPlayStopped refreshes this row directly.
     */
    private var playingHolder: DownloadSongViewHolder? = null
    private var playingMusic: ExtractMusic? = null
    private val pageType: PageType = PageType.PAGE_DOWNLOAD_MUSIC
    private var playingListener: SongPlayManager.PlaybackObserver? = null

    /**
     * Launched blocks run on the main thread, and the SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Passing true replaces playingListener with a new observer and adds it to SongPlayManager;
     * passing false removes the current one and forgets it.
     */
    fun registerListener(enable: Boolean) {
        if (enable) {
            playingListener = object : SongPlayManager.PlaybackObserver {
                // Reacts only when a song outside this list starts and this adapter still has a
                // playing or highlighted row: it drops the highlight, which removes the preview
                // row, and pauses the preview.
                override fun onMusicChanged(item: ExtractMusic) {
                    if (songItems.contains(item)) {
                        return
                    }
                    playingMusic ?: return
                    if (playingPosition == -1 && highlightPosition == -1) {
                        return
                    }
                    playState = PlayState.INIT
                    playingPosition = -1
                    highlightPosition = -1
                    notifyDataSetChanged()
                    playingConentViewHolder?.content?.pause()
                }

                override fun onPaused(position: Long) {

                }

                override fun onResumed(position: Long) {
                }
            }
            SongPlayManager.addObserver(playingListener!!)
        } else {
            SongPlayManager.removeObserver(playingListener)
            playingListener = null
        }
    }


    // current播放position
    private var playingPosition: Int = -1

    // current高亮position
    private var highlightPosition: Int = -1

    /**
     * Id of the song that started playing last, or -1; updateHighlightPosition finds the highlight
     * again by this id.
     */
    private var playingId: Long = -1

    enum class PlayState {
        PAUSE,
        INIT,
        PLAY
    }

    /**
     * PAUSE makes the next tap on the highlighted row resume playback instead of restarting it;
     * INIT means nothing has been started or the last playback finished.
     */
    private var playState = PlayState.INIT

    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter; seekTo posts
     * its row refresh here so the refresh runs later instead of inside the call.
     */
    private val handler = Handler()

    init {
        registerListener(true)
    }

    /**
     * Stops and clears SongPlayManager but keeps highlightPosition, so the preview row stays
     * visible; keepPreview = true also leaves the preview's own state alone instead of completing
     * it.
     */
    fun stopPlayback(keepPreview: Boolean = false) {
        SongPlayManager.pause()
        SongPlayManager.clear()
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition)
            playingPosition = -1
        }
        if (!keepPreview) {
            playingConentViewHolder?.content?.complete()
        }
        playState = PlayState.INIT
    }

    private fun openMusicDetail(music: ExtractMusic, context: Context) {
        TrimInfoResolver.sendSelection(context, music, songCategory)
    }

    /**
     * Puts the row's on-screen x,y into a two-element array and passes it with the song to
     * onItemClick.
     */
    private fun reportItemLocation(view: View, music: ExtractMusic) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        this.onItemClick?.invoke(music, location)
    }

    // The preview row sits right after the highlighted item, so later rows shift by one
    internal fun toDataPosition(position: Int): Int {
        // Example: with highlightPosition 2, adapter positions 0 to 2 map to themselves, 3 is the
        // preview row, and 4 maps to song 3.
        return if (highlightPosition == -1 || position <= highlightPosition) {
            position
        } else {
            position - 1
        }
    }

    override fun getItemCount(): Int {
        // One extra row while a song is highlighted: 5 songs with a highlight give 6 rows.
        return songItems.size + if (highlightPosition == -1) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is a song row; type 2 is the preview row, found only at highlightPosition + 1.
        return if (highlightPosition == -1 || highlightPosition + 1 != position) {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(
        container: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            DownloadSongViewHolder(
                LayoutInflater.from(container.context)
                    .inflate(
                        R.layout.layout_download_song_item,
                        container,
                        false
                    ),
                songCategory == "local_music" //本地音乐列表需要显示图标
            )
        } else {
            MusicWavePreviewHolder(
                LayoutInflater.from(container.context)
                    .inflate(
                        R.layout.layout_music_wave_preview_item,
                        container,
                        false
                    )
            )
        }
    }

    @Suppress("NewApi")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val holder = viewHolder as DownloadSongViewHolder
                // Converts the adapter position first, because song rows after the preview row sit
                // one position lower in songItems.
                val item = songItems[toDataPosition(position)]
                holder.songTitle.text = item.name
                holder.songDuration.text = DurationFormatter.formatDuration(item.duration)
                if (songCategory == "local_music") {
                    ImageLoader.loadUri(holder.songImage, item.coverPath, placeholder = R.drawable.music_img_musiclist)
                }
                // The mask and the animation depend on PreviewPlayer's current id, not on
                // playState.
                bindPlayState(item, holder)
                playingMusic?.apply {
                    if (this.id == item.id) {
                        playingHolder = holder
                    }
                }

                holder.setDeleteClickListener { root -> reportItemLocation(root, item) }
                holder.setAuthor(item.author)
                holder.setContentClickListener {
                    // Tapping the song that is currently playing pauses it, unless playState is
                    // already PAUSE; in that case the tap falls through to the resume branch
                    // below.
                    if (PreviewPlayer.isPlayingId(item.id)) {
                        if (playingPosition != -1) {
                            if (playState != PlayState.PAUSE) {
                                playState = PlayState.PAUSE
                                SongPlayManager.pause(item)
                                notifyItemChanged(playingPosition)
                                if (playingPosition == toDataPosition(position)) {
                                    playingPosition = -1
                                    playingConentViewHolder?.content?.pause()
                                }
                                return@setContentClickListener
                            }
                        }
                    }
                    playingMusic = item
                    playingHolder = holder
                    val dataPosition = toDataPosition(position)
                    // Tapping a new song moves the highlight, which moves the preview row under
                    // it, switches the preview to that song, clears the player and then starts
                    // fresh playback in the launch below.
                    if (highlightPosition != dataPosition) {
                        highlightPosition = dataPosition
                        playingConentViewHolder?.content?.switchMusic(item)
                        SongPlayManager.clear()
                        notifyDataSetChanged()
                    } else {
                        // Tapping the highlighted song while it is paused resumes it; the listener
                        // is attached first if the preview has no control yet.
                        if (playState == PlayState.PAUSE) {
                            playState = PlayState.PLAY
                            playingPosition = position
                            val musicControl = playingConentViewHolder?.content?.musicControl
                            if (musicControl == null) {

                                playingConentViewHolder?.content?.bindMusicControl(
                                    PreviewListener(item),
                                    item
                                )
                            }
                            playingConentViewHolder?.content?.resume()
                            notifyItemChanged(playingPosition)
                            SongPlayManager.resume(true)
                            AudioReporter.reportImportPageAction(
                                "play",
                                item.timestamp,
                                item.duration
                            )
                            return@setContentClickListener
                        }
                    }
                    // Fresh playback: the player is cleared first when the current page type is
                    // not the download page, and then play is reported for this page.
                    launch {
                        playState = PlayState.PLAY
                        val currentPage = PageType.current()
                        if (pageType != currentPage) {
                            SongPlayManager.clear()
                        }
                        AudioReporter.reportImportPageAction(
                            "play",
                            item.timestamp,
                            item.duration
                        )
                        SongPlayManager.play(item,
                            playAnim = { isPlaying ->
                                AudioLogger.getLogger()
                                    .i("DownloadSongViewAdapter", "play anim")

                                val isStart = if (playingConentViewHolder == null) {
                                    true
                                } else {
                                    playingConentViewHolder?.content?.currentPosition == 0
                                }

                                if (!isStart) {
                                    if (playingConentViewHolder != null) {
                                        playingConentViewHolder?.content?.currentPosition?.also {
                                            SongPlayManager.seekTo(it)
                                        }
                                    }
                                }

                                playingPosition = if (isPlaying) {
                                    toDataPosition(position)
                                } else {
                                    -1
                                }
                                playingId = item.id
                                val previewListener = PreviewListener(item)
                                if (null == playingConentViewHolder) {
                                    playingContentCallback = previewListener
                                    playingContentCallbackMusic = item
                                } else {
                                    playingConentViewHolder?.content?.bindMusicControl(previewListener, item)
                                    val progress = TrimInfoResolver.getTrim(item)
                                    SongPlayManager.seekTo(progress.trimIn)
                                }
                                callback?.onProgress(highlightPosition + 1)
                                notifyDataSetChanged()
                            },
                            onPlayComplete = {
                                playingConentViewHolder?.content?.complete()
                                playingPosition = -1
                                notifyItemChanged(highlightPosition)
                                playState = PlayState.INIT
                                Unit
                            },
                            true
                        )
                        PageType.report(pageType)
                    }
                }

                // The use button sends the song and this list's category on as the selection and
                // reports use.
                holder.useButton.setOnClickListener {
                    val context = holder.itemView.context
                    openMusicDetail(item, context)
                    AudioReporter.reportImportPageAction("use", item.timestamp, item.duration)
                }
            }
            2 -> {
                val holder = viewHolder as MusicWavePreviewHolder
                // Each bind of the preview row becomes the target for later playback calls, and
                // any parked listener is applied once and then cleared so a rebind does not attach
                // it again.
                playingConentViewHolder = holder
                val pendingCallback = playingContentCallback
                val pendingMusic = playingContentCallbackMusic
                if (pendingCallback != null && pendingMusic != null) {
                    holder.content?.apply {
                        setMusicInfo(pendingMusic)
                        bindMusicControl(pendingCallback)
                    }
                    playingContentCallback = null
                    playingContentCallbackMusic = null
                }
            }
            else -> {}
        }
    }

    /**
     * Links the preview row to SongPlayManager for one song: position reads, seeks, pauses and
     * trim edits from the preview go to the shared player.
     */
    private inner class PreviewListener(val itemData: ExtractMusic) :
        MusicWavePreviewContent.MusicControl {

        override fun getPlayPosition(): Int {
            return SongPlayManager.getCurrentPosition()
        }

        /**
         * A seek while not paused also resumes playback and marks the highlighted row as playing;
         * a seek while paused only moves the position.
         */
        override fun seekTo(position: Int) {
            SongPlayManager.seekTo(position)
            if (playState != PlayState.PAUSE) {
                SongPlayManager.resume(true)
                playState = PlayState.PLAY
                handler.post { notifyItemChanged(highlightPosition) }
                playingPosition = highlightPosition
            }
        }

        override fun pause() {
            SongPlayManager.pause()
        }

        /**
         * Calls this listener's own seekTo with the new start, which can resume playback, and then
         * stores the trim for the song.
         */
        override fun onTrimChanged(start: Int, end: Int) {
            val progress = TrimInfo(start, end)
            seekTo(start)
            TrimInfoResolver.saveTrim(itemData, progress)
        }

        override fun onDragStateChanged(isPlaying: Boolean, position: Int) {
        }
    }

    /**
     * Unlike stopPlayback it does not clear the player, and setting PAUSE makes the next tap on
     * the highlighted row resume.
     */
    fun pausePlayback() {
        SongPlayManager.pause()
        if (playingPosition != -1) {
            notifyItemChanged(playingPosition)
            playingPosition = -1
        }
        playingConentViewHolder?.content?.pause()
        playState = PlayState.PAUSE
    }

    /**
     * Does nothing unless the given position equals playingPosition; it then pauses and redraws
     * only playingHolder, without any notify call.
     */
    fun onPlayStopped(position: Int) {
        if (position != playingPosition) {
            return
        }
        SongPlayManager.pause()
        if (playingPosition != -1) {
            playingPosition = -1
        }
        playingHolder?.apply {
            playingMusic?.also { bindPlayState(it, this) }
        }
        playingConentViewHolder?.content?.pause()
        playState = PlayState.PAUSE
    }

    /**
     * Scans the whole list, so the last song whose id equals playingId wins; when none matches,
     * highlightPosition becomes -1, the preview row disappears and the player is cleared.
     */
    fun updateHighlightPosition() {
        var index = 0
        var highlightIndex = -1
        songItems.forEach {
            if (it.id == playingId) {
                highlightIndex = index
            }
            index ++
        }

        highlightPosition = highlightIndex
        // playingPosition follows the highlight only if something was playing, so a paused or
        // stopped state stays at -1.
        if (playingPosition != -1) {
            playingPosition = highlightIndex
        }
        if (highlightIndex == -1) {
            SongPlayManager.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Shows the mask and runs the animation only for the song whose id PreviewPlayer reports as
     * playing; every other row hides both.
     */
    private fun bindPlayState(music: ExtractMusic, holder: DownloadSongViewHolder) {
        if (PreviewPlayer.isPlayingId(music.id)) {
            holder.imageMask.visibility = View.VISIBLE
            holder.lottieView.visibility = View.VISIBLE
            holder.lottieView.playAnimation()
        } else {
            holder.imageMask.visibility = View.GONE
            holder.lottieView.visibility = View.GONE
            holder.lottieView.invalidate()
        }
    }
}
