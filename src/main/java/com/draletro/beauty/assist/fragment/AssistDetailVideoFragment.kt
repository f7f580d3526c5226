/*
 * Plays one video inside a paged detail screen whose shared view model holds the current media
 * path and the playing and sound flags. onCreateView reads the media path from the arguments.
 * onViewCreated loads file info, builds the player, observes the view model and prepares the video
 * on a background coroutine. A layout listener scales the texture once the view has a height, and
 * the first scale also starts the cover fade. Playback follows the playing flag only while this
 * fragment's path is current and it is resumed; a progress timer rewinds the video at its end.
 */
package com.draletro.beauty.assist.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.os.Looper
import android.util.LruCache
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.utils.PreviewProgressTimer
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.assist.DraftVideoPlayer
import com.draletro.beauty.assist.viewmodel.AssistDetailViewModel
import com.draletro.beauty.uiwidget.view.OnSingleTapListener
import com.draletro.beauty.uiwidget.view.VideoPlayView
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEUtils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AssistDetailVideoFragment : Fragment() {
    // The page fragment that holds this one owns the shared view model.
    val viewModel by lazy { ViewModelProvider(requireParentFragment()).get(AssistDetailViewModel::class.java) }
    private lateinit var textureView: VideoPlayView
    lateinit var iconPlay: ImageView
    /**
     * Assigned in initVideoPlayer from onViewCreated; observers, onPause and onResume all use it,
     * so they need that call to have run.
     */
    lateinit var draftVideoPlayer: DraftVideoPlayer

    // video
    private var videoRotation = 0
    /**
     * Raw file dimensions before rotation; they stay 0 when the path is null or probing fails.
     */
    var videoWidth = 0
    var videoHeight = 0
    private var coverFadeStarted = false

    // view
    var viewWidth = 0
    /**
     * Also acts as the layout listener's change detector; resetting it to 0 in onDestroyView makes
     * a recreated view scale again.
     */
    var viewHeight = 0
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener

    // other attr
    var videoPath: String? = null
    private var coverPath: String? = null
    var duration = 0

    // progress
    var currentPosition = 0
    /**
     * When the position reaches duration, the callback rewinds and posts playing false, which the
     * observer turns into a pause and a visible play icon; a negative position or zero duration
     * skips the check.
     */
    private val progressTimer = PreviewProgressTimer(Looper.getMainLooper(), object : PreviewProgressTimer.Callback {
        override fun onTimeout() {
            if (isResumed && isCurrentVideo()) {
                currentPosition = draftVideoPlayer.getCurPosition()
                if (currentPosition < 0 || duration == 0) {
                    return
                }
                if (currentPosition >= duration) {
                    seekTo(0)
                    viewModel.playing.postValue(false)
                }
            }
        }
    })

    /**
     * Posting true again makes LiveData dispatch to the observer even though the value is
     * unchanged, so play() runs again after the seek.
     */
    private val seekListener: VEListener.VEEditorSeekListener =
        object : VEListener.VEEditorSeekListener {
            override fun onSeekDone(pos: Int) {
                if (isCurrentVideo() && viewModel.playing.value == true && isResumed) {
                    viewModel.playing.postValue(true)
                }
            }
        }

    /**
     * Looks up the shared cache first, probes the file only on a miss and caches only a non-null
     * result; the player is created even when the path is null.
     */
    private fun initVideoPlayer() {
        val path = videoPath
        if (path != null) {
            var fileInfo = videoInfoCache.get(path)
            if (fileInfo == null) {
                fileInfo = VEUtils.getVideoFileInfo(path)
                if (fileInfo != null) {
                    videoInfoCache.put(path, fileInfo)
                }
            }
            fileInfo?.let {
                duration = it.duration
                videoHeight = it.height
                videoWidth = it.width
                videoRotation = it.rotation
            }
        }
        draftVideoPlayer =
            DraftVideoPlayer(requireContext().filesDir.absolutePath, textureView as TextureView)
        Logger.d(TAG, "initVideoPlayer isMute " + (viewModel.soundEnabled.value == false))
    }

    private fun observeViewModel() {
        // Fragments whose path is not current ignore both values; true starts playback only while
        // resumed, but false always pauses.
        viewModel.playing.observe(viewLifecycleOwner, Observer {
            Logger.d(TAG, "observeViewModel  isPlaying $it isResumed $isResumed")
            if (isCurrentVideo()) {
                if (!it) {
                    draftVideoPlayer.pause()
                    iconPlay.visibility = View.VISIBLE
                    viewModel.playState.postValue(AssistDetailViewModel.PlayState(1))
                } else if (isResumed) {
                    draftVideoPlayer.play()
                    iconPlay.visibility = View.GONE
                    viewModel.playState.postValue(AssistDetailViewModel.PlayState(2))
                }
            }
        })
        viewModel.soundEnabled.observe(viewLifecycleOwner, Observer {
            draftVideoPlayer?.setMuted(!it)
        })
    }

    /**
     * on videoview is ready
     * @param viewWidth view's width
     * @param viewHeight view's height
     */
    fun scaleVideo(viewWidth: Float, viewHeight: Float) {
        Logger.d(TAG, "scaleVideo: mVideoHeight = " + videoHeight + ", mVideoWidth = " + videoWidth + ",mVideoRatio = " + videoRotation)
        // By default a TextureView stretches the frame to fill the view. The first preScale undoes
        // that stretch, and the second scales uniformly by the smaller fit ratio, giving a
        // letterboxed, centred picture.
        val matrix = Matrix()
        var fix_videoWidth = videoWidth
        var fix_videoHeight = videoHeight
        // For 90 or 270 rotation the frame is displayed sideways, so width and height are swapped.
        // The swap is kept local, so repeated calls give the same result.
        if (videoRotation == 90 || videoRotation == 270) {
            fix_videoWidth = videoHeight
            fix_videoHeight = videoWidth
        }
        // 适配原视频大小
        matrix.preScale(
            fix_videoWidth / viewWidth,
            fix_videoHeight / viewHeight
        )
        val scaleX = viewWidth / fix_videoWidth
        val scaleY = viewHeight / fix_videoHeight
        // Example: a 1080x1920 view with 1920x1080 video gives scaleX 0.5625 and scaleY about
        // 1.78. The else branch scales by 0.5625, giving 607.5 px of height, and shifts down by
        // (1920 − 607.5) / 2 = 656.25.
        if (scaleX >= scaleY) {
            matrix.preScale(scaleY, scaleY)
            matrix.postTranslate((viewWidth - fix_videoWidth * scaleY) / 2, 0f)
        } else {
            matrix.preScale(scaleX, scaleX)
            matrix.postTranslate(0f, (viewHeight - fix_videoHeight * scaleX) / 2)
        }
        textureView.setTransform(matrix)
        textureView.postInvalidate()
        // Only the first scale per view starts the fade; onDestroyView clears the flag.
        if (!coverFadeStarted) {
            coverFadeStarted = true

            // hide the temporary cover after 200 ms, then fade in the mantle color
            UiThreadUtils.postDelayed(200L) {
                view?.findViewById<ImageView>(R.id.temp_video_cover)?.let { ImageLoader.clear(it) }
            }
            // The animated value is the alpha of white: 128 becomes "#80ffffff", uppercased to
            // "#80FFFFFF". The mantle therefore goes from transparent to opaque white over 300 ms.
            val animator = ValueAnimator.ofInt(0, 0xFF)
            animator.duration = 300L
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val color = animator.getAnimatedValue() as Int
                    val colorHex = String.format("#%02x", color) + "FFFFFF"
                    view?.findViewById<RelativeLayout>(R.id.video_mantle)?.setBackgroundColor(Color.parseColor(colorHex.uppercase(Locale.ROOT)))
                }
            })
            animator.start()
        }
    }

    /**
     * Kotlin's nullable equals returns true when both paths are null.
     */
    fun isCurrentVideo(): Boolean = videoPath.equals(viewModel.currentMediaPath)

    /**
     * Reads the player's own state rather than the view model, so a tap toggles what is actually
     * happening.
     */
    fun isPlaying() = draftVideoPlayer.isPlaying

    /**
     * currentPosition is stored first so onResume seeks back to it.
     */
    fun seekTo(pos: Int) {
        currentPosition = pos
        draftVideoPlayer.seekTo(
            currentPosition,
            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, seekListener
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_assist_detail_video, container, false)
        textureView = rootView.findViewById(R.id.assist_video_texture_view)
        iconPlay = rootView.findViewById(R.id.icon_play)
        textureView.setOpaque(false)
        // A missing argument leaves videoPath null, so no setup coroutine is launched.
        videoPath = getArguments()?.getString("mediaPath", null)
        coverPath = getArguments()?.getString("coverPath", null)
        return rootView
    }

    /**
     * The listener is removed before super so getView() still returns the view. Release is posted
     * to the main thread and runs after this method returns. The resets give a recreated view a
     * fresh start position, scale and fade.
     */
    override fun onDestroyView() {
        getView()?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        super.onDestroyView()
        viewModel.detailData.removeObservers(this)
        GlobalScope.launch(Dispatchers.Main) {
            draftVideoPlayer.release()
        }
        progressTimer.cancel()
        currentPosition = 0
        viewHeight = 0
        coverFadeStarted = false
    }

    /**
     * Only non-current pages are rewound, so the current page keeps its position across a pause.
     */
    override fun onPause() {
        super.onPause()
        progressTimer.cancel()
        draftVideoPlayer.pause()
        if (!isCurrentVideo()) {
            currentPosition = 0
            seekTo(0)
        }
    }

    /**
     * Playback may start before the seek. When the seek completes, play() is called again, this
     * time without the resumed check.
     */
    override fun onResume() {
        super.onResume()
        if (isCurrentVideo() && viewModel.playing.value == true) {
            draftVideoPlayer.play()
        }
        progressTimer.start(50L, 50L)
        draftVideoPlayer.seekTo(
            currentPosition,
            VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.VEEditorSeekListener {
                override fun onSeekDone(pos: Int) {
                    if (isCurrentVideo() && viewModel.playing.value == true) {
                        draftVideoPlayer.play()
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Zero heights and unchanged heights are skipped, so a change in width alone does
                // not rescale.
                if (view.height != 0 && viewHeight != view.height) {
                    viewHeight = view.getHeight()
                    viewWidth = view.getWidth()
                    scaleVideo(viewWidth.toFloat(), viewHeight.toFloat())
                }
            }
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(listener)

        // The player must exist before observeViewModel, because LiveData delivers held values to
        // new observers once the view is started.
        initVideoPlayer()
        observeViewModel()
        textureView.setOnSingleTapListener(object : OnSingleTapListener {
            override fun onSingleTap() {
                Logger.d(TAG, "onSingleTap isPlaying " + isPlaying())
                // Uses value rather than postValue, so the playing observer reacts on this tap.
                viewModel.playing.value = !isPlaying()
            }

            override fun onDragStateChanged(isStart: Boolean) {}
        })

        videoPath?.let { path ->
            GlobalScope.launch {
                val result = draftVideoPlayer.setupVideo(path, videoWidth, videoHeight, 30,
                    VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, {}
                )
                // A detached fragment has no context, so the coroutine stops here before touching
                // resources.
                if (context == null) {
                    return@launch
                }
                if (result != 0) {
                    if (FileCheck.exists(videoPath)) {
                        UiThreadUtils.runOnUiThread {
                            Toast.makeText(
                                context,
                                getString(R.string.str_file_breakdown),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                } else {
                    // The player is muted only when soundEnabled is explicitly false; a null value
                    // leaves sound on.
                    draftVideoPlayer.setMuted(viewModel.soundEnabled.value == false)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AssistDetailVideoFragment"

        /**
         * Shared by every instance and kept across view recreation, this cache holds up to 10
         * entries keyed by file path.
         */
        private val videoInfoCache: LruCache<String, VEUtils.VEVideoFileInfo> =
            LruCache<String, VEUtils.VEVideoFileInfo>(10)
    }
}
