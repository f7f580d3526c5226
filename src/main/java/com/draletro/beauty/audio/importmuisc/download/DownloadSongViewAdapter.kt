/*
 * Lists extracted songs in a RecyclerView and inserts one waveform preview row right after the
 * song chosen for playback, so adapter positions past that song are shifted by one through
 * adjustPosition. A play tap on a song row moves the preview row under that song, then starts,
 * pauses or resumes audio through PlaybackManager while keeping playState, playingPosition and the
 * preview content in step. Seeks, trims and pauses made in the preview come back through
 * PlaybackCallback, which forwards them to PlaybackManager and TrimRangeRepository. If playback
 * starts before the preview row is bound, the callback and song wait in pendingCallback and
 * pendingMusic until that row binds. Tapping a song's use view stores the trimmed selection in the
 * database and broadcasts it locally.
 */
package com.draletro.beauty.audio.importmuisc.download

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.audio.LogManager
import com.draletro.beauty.audio.MusicStatistics
import com.draletro.beauty.audio.R
import com.draletro.beauty.audio.importmuisc.DownloadMenuListener
import com.draletro.beauty.audio.importmuisc.preview.MusicWavePreviewContent
import com.draletro.beauty.audio.importmuisc.preview.PlaybackManager
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.importmuisc.preview.TrimRange
import com.draletro.beauty.audio.importmuisc.preview.TrimRangeRepository
import com.draletro.beauty.audio.utils.LVDatabase
import com.draletro.beauty.audio.utils.TimeFormatter
import com.lm.components.imageload.ImageLoaderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.bb
import kotlinx.coroutines.cb
import kotlinx.coroutines.e_2
import kotlin.coroutines.CoroutineContext

/**
 * songCategory picks the row layout flag and whether covers load; itemClickCallback receives the
 * tapped song with the row's on-screen x and y.
 */
class DownloadSongViewAdapter constructor(
    private val songCategory: String,
    var songItemList: List<ExtractMusic>,
    private val itemClickCallback: ((ExtractMusic, IntArray) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
    companion object {
        private const val LOCAL_MUSIC = "local_music"
    }

    enum class PlayState {
        PAUSE, INIT, PLAY
    }

    /**
     * Assigned whenever the preview row binds and null before that, so every preview call here
     * goes through a null-checked call.
     */
    private var musicWavePreviewHolder: MusicWavePreviewHolder? = null
    private var pendingCallback: MusicWavePreviewContent.PlaybackListener? = null
    private var pendingMusic: ExtractMusic? = null
    var playListener: DownloadMenuListener? = null
    private var currentMusic: ExtractMusic? = null
    private var currentHolder: DownloadSongViewHolder? = null
    private val pageType = PageTracker.PageType.PAGE_DOWNLOAD_MUSIC
    override val coroutineContext: CoroutineContext = bb.cpV() + cb.a()
    /**
     * List index of the audible song, or -1 (RecyclerView.NO_POSITION) when nothing plays.
     */
    private var playingPosition: Int = -1
    /**
     * List index of the song that has the preview row below it; -1 means no preview row exists.
     */
    private var headerPosition: Int = -1
    /**
     * Id of the last song whose playback started, used by updateSelectedPosition to find the
     * header again after the list changes.
     */
    private var selectedMusicId: Long = -1
    private var playState: PlayState = PlayState.INIT
    private var mainHandler: Handler = Handler()

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.layout_download_song_item, container, false)
                DownloadSongViewHolder(view, songCategory == LOCAL_MUSIC)
            }
            else -> {
                val view = LayoutInflater.from(container.context)
                    .inflate(R.layout.layout_music_wave_preview_item, container, false)
                MusicWavePreviewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The preview row sits directly under the header song: with headerPosition 3, adapter
        // position 4 is type 2 and every other position is a song row.
        return if (headerPosition != -1 && headerPosition + 1 == position) {
            2
        } else {
            1
        }
    }

    private fun adjustPosition(position: Int): Int {
        // Maps an adapter position to a songItemList index by skipping the preview row: with
        // headerPosition 3, position 3 stays 3 and position 5 becomes 4.
        return if (headerPosition == -1 || position <= headerPosition) {
            position
        } else {
            position - 1
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the preview only while a header exists, e.g. 10 songs with a header
        // gives 11 rows.
        return songItemList.size + if (headerPosition == -1) 0 else 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                viewHolder as DownloadSongViewHolder

                val itemData = songItemList[adjustPosition(position)]
                viewHolder.getNameView().text = itemData.name
                viewHolder.getDurationView().text = TimeFormatter.formatDuration(itemData.duration)
                if (songCategory == LOCAL_MUSIC) {
                    ImageLoaderHolder.getImageLoader().loadImage(viewHolder.imgMusic, itemData.coverPath)
                }
                updateItemPlayState(itemData, viewHolder)
                // Remembers the bound row of the current song so pauseIfPlaying can refresh its
                // indicator without a rebind.
                if (currentMusic != null && currentMusic?.id == itemData.id) {
                    currentHolder = viewHolder
                }
                viewHolder.setItemClickListener { view ->
                    notifyItemClick(view, itemData)
                }
                viewHolder.setAuthor(itemData.author)
                viewHolder.setPlayClickListener(listener = {
                    if (PlaybackManager.isCurrent(itemData.id) && playingPosition != -1 && playState != PlayState.PAUSE) {
                        playState = PlayState.PAUSE
                        PlaybackManager.pause(itemData)
                        notifyItemChanged(playingPosition)
                        if (playingPosition == adjustPosition(position)) {
                            playingPosition = -1
                            musicWavePreviewHolder?.getContent()?.pause()
                        }
                    } else {
                        currentMusic = itemData
                        currentHolder = viewHolder

                        // A different song was tapped: move the preview row under it, load it into
                        // the preview, drop the old playback and rebuild all rows, then fall
                        // through to start playing.
                        if (headerPosition != adjustPosition(position)) {
                            headerPosition = adjustPosition(position)
                            musicWavePreviewHolder?.getContent()?.showMusic(itemData)
                            PlaybackManager.clear()
                            notifyDataSetChanged()
                        } else {
                            // Same song tapped while paused: resume the existing playback instead
                            // of starting over, creating the preview's control only if it has
                            // none, then return early.
                            if (playState == PlayState.PAUSE) {
                                playState = PlayState.PLAY
                                playingPosition = position
                                val playbackCallback =
                                    musicWavePreviewHolder?.getContent()?.getMusicControl()
                                if (playbackCallback == null) {
                                    musicWavePreviewHolder?.getContent()
                                        ?.play(PlaybackCallback(itemData), itemData)
                                }
                                musicWavePreviewHolder?.getContent()?.resume()
                                notifyItemChanged(playingPosition)
                                PlaybackManager.resume()
                                MusicStatistics.report("play", itemData.timestamp, itemData.duration)
                                return@setPlayClickListener
                            }
                        }
                        // Fresh start, reached after moving the header or when the header song is
                        // in INIT state; playback from another tracked page is cleared first.
                        e_2.b(this) {
                            playState = PlayState.PLAY
                            if (pageType != PageTracker.getCurrentPageType()) {
                                PlaybackManager.clear()
                            }
                            MusicStatistics.report("play", itemData.timestamp, itemData.duration)
                            PlaybackManager.play(itemData, {
                                LogManager.getLogger().getLogWrapper().i("DownloadSongViewAdapter", "play anim")
                                // Keeps the preview cursor when it is already past zero by seeking
                                // the new playback to it.
                                if (musicWavePreviewHolder?.getContent()?.getCurrentPosition() != 0) {
                                    musicWavePreviewHolder?.getContent()?.getCurrentPosition()
                                        ?.let {
                                            PlaybackManager.seek(it)
                                        }
                                }
                                // The flag passed to this lambda decides whether the row is marked
                                // as playing.
                                playingPosition =
                                    if (it) adjustPosition(position) else RecyclerView.NO_POSITION
                                selectedMusicId = itemData.id
                                val playbackCallback = PlaybackCallback(itemData)
                                // With the preview bound, playback is attached to it and jumps to
                                // the saved trim-in; this seek runs after the earlier one, so the
                                // trim-in wins.
                                if (musicWavePreviewHolder != null) {
                                    musicWavePreviewHolder?.getContent()
                                        ?.play(playbackCallback, itemData)
                                    val trimRange =
                                        TrimRangeRepository.getTrimRange(itemData)
                                    PlaybackManager.seek(trimRange.trimIn)
                                } else {
                                    //预览项尚未绑定，绑定时再设置
                                    pendingCallback = playbackCallback
                                    pendingMusic = itemData
                                }
                                // Reports the preview row's adapter position, one past the header
                                // song.
                                playListener?.onPreviewPositionChanged(headerPosition + 1)
                                notifyDataSetChanged()

                            }, {
                                // Second lambda: resets the preview and state to INIT so the next
                                // tap starts a new play.
                                musicWavePreviewHolder?.getContent()?.complete()
                                playingPosition = RecyclerView.NO_POSITION
                                notifyItemChanged(headerPosition)
                                playState = PlayState.INIT
                            })
                            // Records this page so a later play from another page type clears this
                            // playback first.
                            PageTracker.setPageType(pageType)

                        }
                    }
                })
                viewHolder.getUseView().setOnClickListener {
                    // The selection carries the trim range saved by PlaybackCallback.setTrimRange,
                    // keyed by song id.
                    val trimRange = TrimRangeRepository.getTrimRange(itemData)
                    val selectedMusic = SelectedMusic(
                        itemData,
                        trimRange.trimIn,
                        trimRange.trimOut, songCategory
                    )
                    // The row id returned by the insert is written back before the selection is
                    // broadcast.
                    selectedMusic.setId(LVDatabase.getInstance().musicDao().insert(selectedMusic))
                    val intent = Intent("action.music.select")
                    intent.putExtra("music_data", selectedMusic)
                    // sendBroadcastSync delivers to registered local receivers before returning.
                    LocalBroadcastManager.getInstance(viewHolder.itemView.context)
                        .sendBroadcastSync(intent)
                    MusicStatistics.report("use", itemData.timestamp, itemData.duration)

                }
            }
            2 -> {
                musicWavePreviewHolder = viewHolder as MusicWavePreviewHolder
                // Hands over playback that began while this row was unbound, then clears the
                // pending pair so a later rebind does not start it again.
                if (pendingCallback != null && pendingMusic != null) {
                    musicWavePreviewHolder?.getContent()?.setMusic(pendingMusic!!)
                    musicWavePreviewHolder?.getContent()
                        ?.play(pendingCallback!!)
                    pendingMusic = null
                    pendingCallback = null
                }
            }
        }
    }

    private fun notifyItemClick(view: View, itemData: ExtractMusic) {
        // Screen coordinates of the tapped row, filled as x then y.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemClickCallback?.invoke(itemData, location)
    }

    private fun updateItemPlayState(itemData: ExtractMusic, holder: DownloadSongViewHolder) {
        // Mask and animated indicator show only on the row whose id PlaybackManager reports as
        // current.
        if (PlaybackManager.isCurrent(itemData.id)) {
            holder.getPlayingMask().visibility = View.VISIBLE
            holder.getPlayingIndicator().visibility = View.VISIBLE
            holder.getPlayingIndicator().startAnimation()
        } else {
            holder.getPlayingMask().visibility = View.GONE
            holder.getPlayingIndicator().visibility = View.GONE
            holder.getPlayingIndicator().invalidate()
        }
    }

    /**
     * isDataChange 为 true 时不触发 complete 回调
     */
    fun stopPlayback(isDataChange: Boolean = false) {
        // Both stops and clears, unlike pause, which only stops.
        PlaybackManager.stop()
        PlaybackManager.clear()
        if (playingPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(playingPosition)
            playingPosition = RecyclerView.NO_POSITION
        }
        // Skipped when the list data changed, leaving the preview without its complete call.
        if (!isDataChange) {
            musicWavePreviewHolder?.getContent()?.complete()
        }
        playState = PlayState.INIT
    }

    fun pause() {
        // Stops audio but keeps the header and preview row; PAUSE lets the next tap on the header
        // song take the resume path.
        PlaybackManager.stop()
        if (playingPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(playingPosition)
            playingPosition = RecyclerView.NO_POSITION
        }
        musicWavePreviewHolder?.getContent()?.pause()
        playState = PlayState.PAUSE

    }

    fun pauseIfPlaying(position: Int) {
        // Acts only when the given position is the one recorded as playing; other positions are
        // ignored.
        if (position == playingPosition) {
            PlaybackManager.stop()
            if (playingPosition != RecyclerView.NO_POSITION) {
                playingPosition = RecyclerView.NO_POSITION
            }
            currentHolder?.let { holder ->
                currentMusic?.let { item ->
                    updateItemPlayState(item, holder)
                }
            }
            musicWavePreviewHolder?.getContent()?.pause()
            playState = PlayState.PAUSE
        }
    }

    fun updateSelectedPosition() {
        var selectedPosition = -1
        // No break, so with duplicate ids the last match wins; no match leaves -1, which removes
        // the preview row.
        for ((index, item) in songItemList.withIndex()) {
            if (item.id == selectedMusicId) {
                selectedPosition = index
            }
        }
        headerPosition = selectedPosition
        // A playing song follows its new index after the list changes; a stopped one stays at
        // NO_POSITION.
        if (playingPosition != RecyclerView.NO_POSITION) {
            playingPosition = selectedPosition
        }
        if (headerPosition == -1) {
            PlaybackManager.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Bridges preview events to PlaybackManager for one song, whose id keys the saved trim range.
     */
    private inner class PlaybackCallback(private val itemData: ExtractMusic) :
        MusicWavePreviewContent.PlaybackListener {
        /**
         * 获取当前的播放位置
         */
        override fun getCurrentPosition(): Int {
            return PlaybackManager.getCurrentPosition()
        }

        /**
         * 跳转到某个时间点
         */
        override fun seek(playTime: Int) {
            PlaybackManager.seek(playTime)
            // While paused, a seek only moves the position; otherwise playback resumes and the
            // header row is marked playing.
            if (playState != PlayState.PAUSE) {
                PlaybackManager.resume()
                playState = PlayState.PLAY
                // mainHandler was built with the no-argument Handler constructor, so the refresh
                // runs on the looper of the thread that created the adapter.
                mainHandler.post {
                    notifyItemChanged(headerPosition)
                }
                playingPosition = headerPosition
            }
        }

        override fun setTrimRange(trimIn: Int, trimOut: Int) {
            val trimRange = TrimRange(trimIn, trimOut)
            // Moves playback to the new start before storing the range that use and play later
            // read back.
            seek(trimIn)
            TrimRangeRepository.put(itemData.id, trimRange)
        }

        /**
         * 暂停播放
         */
        override fun pause() {
            // Stops audio only and leaves playState and playingPosition as they are.
            PlaybackManager.stop()
        }

    }
}
