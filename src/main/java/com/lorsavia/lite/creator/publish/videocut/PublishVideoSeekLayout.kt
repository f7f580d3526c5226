package com.lorsavia.lite.creator.publish.videocut

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Picks the part of a publish video to keep: a window as long as the type allows (or the whole
 * video when shorter) that the user drags along the video. Times reported to the listener are in
 * milliseconds from the start of the video.
 */
class PublishVideoSeekLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnVideoSeekBarSeekListener {
        /** The longest clip the window may select. */
        fun onLimitDuration(limitDuration: Int)

        /** The drag ended with the window at curPosition; isInit is true only for the first report. */
        fun onVideoSeekBarUp(curPosition: Float, selectedDuration: Float, isInit: Boolean)

        fun onRangeChanged(curPosition: Float, selectedDuration: Float, isInit: Boolean)

        /** The window moved under the finger; needRefreshVideo on the last move, newStart when the start changed. */
        fun onSeek(touchPosition: Float, needRefreshVideo: Boolean, newStart: Boolean)

        fun onSeekBarTouchDown()

        fun onDisplayDurationChanged(display: Float)
    }

    private val seekBarView = PublishVideoSeekBarView(context)
    private var listener: OnVideoSeekBarSeekListener? = null

    private var videoDuration = 0f
    private var selectedDuration = 0f
    private var startPosition = 0f
    private var downX = 0f
    private var downStart = 0f

    init {
        addView(seekBarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getVideoSeekBarView(): PublishVideoSeekBarView = seekBarView

    fun setOnVideoSeekBarSeekListener(listener: OnVideoSeekBarSeekListener?) {
        this.listener = listener
    }

    /**
     * Starts with the window at the beginning of the video. The path is not read here: the editor
     * behind the listener plays it.
     */
    fun initVideoInfo(path: String, duration: Float, type: PublishVideoType) {
        videoDuration = duration.coerceAtLeast(0f)
        selectedDuration = minOf(videoDuration, type.maxDuration.toFloat())
        startPosition = 0f
        updateWindow()
        listener?.onLimitDuration(type.maxDuration)
        listener?.onDisplayDurationChanged(selectedDuration)
    }

    /** Playback position as a fraction of the selected window. */
    fun setCurrentPos(pos: Float) {
        seekBarView.setCurrentPos(pos)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (videoDuration <= 0f || width == 0) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downStart = startPosition
                listener?.onSeekBarTouchDown()
            }
            MotionEvent.ACTION_MOVE -> {
                val previousStart = startPosition
                moveWindow(event.x)
                listener?.onSeek(startPosition, false, startPosition != previousStart)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val previousStart = startPosition
                moveWindow(event.x)
                listener?.onSeek(startPosition, true, startPosition != previousStart)
                listener?.onVideoSeekBarUp(startPosition, selectedDuration, false)
            }
        }
        return true
    }

    private fun moveWindow(x: Float) {
        // The finger moves the window by the same share of the video as of the bar's width.
        val delta = (x - downX) / width * videoDuration
        startPosition = (downStart + delta).coerceIn(0f, videoDuration - selectedDuration)
        updateWindow()
    }

    private fun updateWindow() {
        if (videoDuration <= 0f) {
            seekBarView.setWindow(0f, 1f)
            return
        }
        seekBarView.setWindow(startPosition / videoDuration, (startPosition + selectedDuration) / videoDuration)
    }
}
