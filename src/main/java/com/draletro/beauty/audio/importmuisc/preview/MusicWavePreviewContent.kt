/*
 * A playback preview panel that ties a waveform view and a seek bar to an external player reached
 * through MusicControl, with track data from PreviewContent. setMusicInfo turns the trim fractions
 * into millisecond bounds and sets up the seek bar, and bindMusicControl attaches the player.
 * After that, a handler polls the play position about every 16 ms and moves the seek bar, jumping
 * back to the trim start when playback leaves the range. Seek-bar drags come back through
 * MusicSeekListener, which updates the trim bounds or seeks the player, and show a time tip.
 */
package com.draletro.beauty.audio.importmuisc.preview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.gallery.media.DurationFormatter as FormatUtils

class MusicWavePreviewContent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Shortest clip allowed, in milliseconds; setMusicInfo turns it into a fraction of the
         * track for the seek bar.
         */
        private const val MIN_CLIP_LEN = 3 * 1000
    }

    var musicControl: MusicControl? = null
    var currentPosition = 0
        private set
    private var trimStart = 0
    private var trimEnd = 0
    /**
     * Set by onMarkChanged while the mark is dragged outside the seek bar, so that polled play
     * positions do not move the mark under the finger.
     */
    private var userSeeking = false
    private var musicInfo: PreviewContent? = null
    private val tipHalfWidth: Float

    /**
     * Set by setMusicInfo and cleared by complete; the poll loop is started only once this is
     * true.
     */
    private var loaded = false
    private val seekListener = MusicSeekListener()

    var musicWavePreview: MusicWavePreview? = null
    private var updateHandler: UpdateHandler? = null

    init {
        tipHalfWidth = resources.getDimension(R.dimen.music_time_tip_width)/2
        // Inflating with this view as root attaches the layout, so the returned view and the later
        // findViewById calls all search this panel.
        musicWavePreview = LayoutInflater.from(context).inflate(R.layout.layout_music_wave_preview, this)
            .findViewById(R.id.music_wave_preview)
        findViewById<AudioSeekBarView>(R.id.audioSeekBar).setOnMarkMoveListener(seekListener)
        // The handler has no Looper argument, so it runs on the thread that builds the view.
        updateHandler = UpdateHandler{ onUpdate() }
    }

    private fun setCurrentTime(position: Int) {
        if (userSeeking) {
            return
        }
        // Positions at or past trimEnd, or in an earlier whole second than trimStart, snap back to
        // trimStart. For example, with trimStart 2500, 2100 passes (2 is not below 2) but 1900 is
        // reset.
        if(position >= trimEnd || position/1000 < trimStart/1000) {
            currentPosition = trimStart
            musicControl?.seekTo(currentPosition)
            return
        }
        currentPosition = position
        musicInfo?.let {
            findViewById<AudioSeekBarView>(R.id.audioSeekBar).setCurrentPos(currentPosition.toFloat()/it.duration)
        }
    }

    fun bindMusicControl(musicControl: MusicControl, musicInfo: PreviewContent? = null) {
        // If control is bound before any track is loaded, the given info is applied first so that
        // loaded turns true and polling starts below.
        if (!loaded && musicInfo != null) {
            setMusicInfo(musicInfo)
        }
        AudioLogger.getLogger().i("MusicWavePreviewContent", "bindMusicControl")
        this.musicControl = musicControl
        if (loaded) {
            updateHandler?.start()
        }
    }

    fun setMusicInfo(musicInfo: PreviewContent) {
        this.musicInfo = musicInfo
        val duration = musicInfo.duration
        val trimStatus = musicInfo.trimInfo
        // Fractions scale to milliseconds: trimInfo (0.1, 0.5) over 60000 ms gives trimStart 6000
        // and trimEnd 30000.
        trimStart = (trimStatus.first * duration).toInt()
        trimEnd = (trimStatus.second * duration).toInt()
        AudioLogger.getLogger().i("MusicWavePreviewContent", "endPos: $trimEnd, musicPath: ${musicInfo.filePath}")
        findViewById<AudioSeekBarView>(R.id.audioSeekBar).setRange(trimStatus.first, trimStatus.second)
        findViewById<AudioSeekBarView>(R.id.audioSeekBar)
            .setLimit(MIN_CLIP_LEN.toFloat()/duration)
        setCurrentTime(trimStart)
        musicWavePreview?.bindMusicInfo(musicInfo.filePath)
        loaded = true
        invalidate()
    }

    fun switchMusic(musicInfo: PreviewContent) {
        musicWavePreview?.reset()
        findViewById<AudioSeekBarView>(R.id.audioSeekBar).reset()
        updateHandler?.reset()
        setMusicInfo(musicInfo)
    }

    fun onUpdate() {
        AudioLogger.getLogger().i("MusicWavePreviewContent", "onUpdate")
        musicControl?.let { setCurrentTime(it.getPlayPosition()) }
    }

    fun complete() {
        musicWavePreview?.rewind()
        setCurrentTime(trimStart)
        // Clearing loaded means a later bindMusicControl reapplies track info when it is given,
        // and does not start polling otherwise.
        loaded = false
        updateHandler?.pause()
    }

    fun showTimeTip(text: String, tipX: Float) {
        findViewById<TextView>(R.id.curTimeTV).apply {
            this.text = text
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.curTimeTV).let {
                val lp = it.layoutParams as MarginLayoutParams
                // Subtracts half the tip width so the tip is centred on tipX.
                lp.leftMargin = (tipX - tipHalfWidth).toInt()
                layoutParams = lp
            }
        }
    }

    fun pause() {
        musicWavePreview?.pause()
        updateHandler?.pause()
    }

    fun resume() {
        updateHandler?.start()
    }

    private class UpdateHandler(private val onUpdate: () -> Unit) : Handler() {
        private val delayMillis = 16L
        private val messageWhat = 1

        override fun handleMessage(msg: Message?) {
            onUpdate()
            // Each message schedules the next one, so updates repeat until pause or start removes
            // the pending message.
            sendEmptyMessageDelayed(messageWhat, delayMillis)
        }

        fun reset() {}

        fun start() {
            // Removing the pending message first keeps a repeated start from running two update
            // chains.
            removeMessages(messageWhat)
            sendEmptyMessageDelayed(messageWhat, delayMillis)
        }

        fun pause() {
            removeMessages(messageWhat)
        }
    }

    interface PreviewContent {

        val filePath: String

        val duration: Long

        /**
         * 截取范围
         */
        val trimInfo: Pair<Float, Float>
    }

    interface MusicControl {
        fun getPlayPosition(): Int
        fun seekTo(position: Int)
        fun onTrimChanged(start: Int, end: Int)
        fun onDragStateChanged(isDragging: Boolean, position: Int)
        fun pause()
    }

    inner class MusicSeekListener : AudioSeekBarView.OnMarkMoveListener {
        override fun onRangeChanged(
            start: Float,
            end: Float,
            isTrimChanged: Boolean,
            isStart: Boolean,
            tipX: Float,
            tipY: Float
        ) {
            // With no track info the duration is 0, so every derived position is 0.
            val duration = musicInfo?.duration ?: 0
            if (isTrimChanged) {
                // A finished trim drag stores the new bounds in milliseconds and passes them to
                // the player.
                trimStart = (duration * start).toInt()
                trimEnd = (duration * end).toInt()
                musicControl?.onTrimChanged(trimStart, trimEnd)
                findViewById<TextView>(R.id.curTimeTV).visibility = View.GONE
                AudioReporter.reportAudioAddClick("cut")
            } else {
                // While an edge is being dragged, the tip shows the time of whichever edge moved.
                val changePos = if (isStart) {
                     duration * start
                } else duration * end
                showTimeTip(FormatUtils.formatDuration(changePos.toLong()), tipX)
            }
            musicControl?.onDragStateChanged(isStart, tipY.toInt())
        }

        override fun onMarkChanged(
            ratio: Float,
            isInsideSeekbar: Boolean,
            tipX: Float
        ) {
            val duration = musicInfo?.duration ?: 0
            userSeeking = !isInsideSeekbar

            // Outside the seek bar the drag only shows a tip; inside, the position is applied and
            // the player seeks.
            if (!isInsideSeekbar) {
                showTimeTip(FormatUtils.formatDuration((ratio * duration).toLong()), tipX)
            } else {
                currentPosition = (ratio * duration).toInt()
                musicControl?.seekTo(currentPosition)
                findViewById<TextView>(R.id.curTimeTV).visibility = View.GONE
            }
        }

        override fun onDragStart() {
            musicControl?.pause()
        }
    }
}
