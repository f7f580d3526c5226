/*
 * Previews a picked video in a VEEditor, lets the user choose a time window of it on a seek
 * layout, and compiles that window into a new mp4 saved to the gallery. readArguments fills
 * musicPath and isLongVideo, then prepareEditor initialises the editor, caps the window at 15 000
 * ms and starts the progress timer. Seek-layout callbacks keep the inherited selectedDuration,
 * currentStartTime and the editor's scene range in step. The save button checks permission, then
 * saveVideo compiles in the background, copies the result to the album where needed, reports, and
 * returns the path through sendResult before finishing.
 */
package com.draletro.beauty.decorate

import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.effect2.EditorUtils
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.publish.PublishBaseVideoFragment
import com.lorsavia.lite.creator.publish.videocut.PublishVideoSeekLayout
import com.lorsavia.lite.creator.publish.videocut.PublishVideoType
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.units.gone
import com.lemon.faceu.common.units.visible
import com.lemon.faceu.common.utils.PreviewProgressTimer
import com.lemon.faceu.common.utils.file.IoUtil
import com.lemon.faceu.common.utils.util.MediaFileUtil
import com.lemon.faceu.common.utils.util.postToMainThread
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack as ActivityCollector
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle
import com.lm.components.utils.FileCheck
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.ToastUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 发布页 —— 裁剪滤镜小视频
 */
class PublishFragmentDecorateVideo : PublishBaseVideoFragment() {

    companion object {}

    private var videoInfo: DecorateVideoInfo? = null

    private val presenter: PermissionRequestHelper by lazyOf(PermissionRequestHelper())

    private lateinit var ivBack: ImageView
    private lateinit var ivSave: TextView

    /**
     * Maps the editor position to a fraction of the selected window for the seek cursor, e.g.
     * curPos 3000 with selectedDuration 15000 gives 0.2; it does nothing while no window is
     * selected or the position is negative.
     */
    override val timeoutHandler: PreviewProgressTimer = PreviewProgressTimer(Looper.getMainLooper(), object: PreviewProgressTimer.OnTimeoutListener{
        override fun onTimeout() {
            val curPos = editor.getCurPosition()
            if (selectedDuration <= 0 || curPos < 0) {
                return
            }
            val offset = (curPos.toFloat() / selectedDuration)
            Logger.d("PublishFragmentDecorateVideo", "curPos = ${curPos}, selectedDuration = ${selectedDuration}, currentStartTime = ${currentStartTime}")
            seekLayout.setCurrentPos(offset)
        }
    })

    override fun getLayoutId(): Int = R.layout.frag_publish_decorate_video


    override fun bindViews(contentView: View) {
        surfaceView = contentView.findViewById<SurfaceView>(R.id.surface_publish_video_edit)
        ivBack = contentView.findViewById(R.id.iv_back)
        ivSave = contentView.findViewById(R.id.btn_save)
        seekLayout = contentView.findViewById<PublishVideoSeekLayout>(R.id.seek_view_cut)
        saveVideoLoading = contentView.findViewById(R.id.publish_video_save_loading)
        tvSavingProgress = contentView.findViewById(R.id.tv_saving_gallery_video_progress)
        titleBar = contentView.findViewById(R.id.publish_video_cut_title_bar)
        bgTouchCover = contentView.findViewById(R.id.bg_publish_touch)
        // post() runs the start report on the main thread after the current work, once the views
        // above are bound.
        contentView.post(ReportStartRunnable)
    }

    override fun bindListeners() {
        super.bindListeners()
        seekLayout.setOnVideoSeekBarSeekListener(seekListener)

        ivBack.setOnClickListener(backClickListener)
        ivSave.setOnClickListener(saveClickListener)
    }

    /**
     * Returns false when the editor fails to initialise, and true otherwise.
     */
    override fun prepareEditor(): Boolean {
        // 初始化 VE
        val error = editor.initGalleryVideo(musicPath, null, videoWidth, videoHeight, originBitrate,
           VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, EmptyAction)
        totalDuration = videoDurationList[3]
        selectedDuration = videoDuration
        // A longer video is narrowed to its first 15 s: for a 42 000 ms video the scene becomes
        // 0–15000 and selectedDuration becomes 15000f.
        if (selectedDuration > 15_000) {
            editor.updateSceneTime(musicPath, 0, 15_000)
            selectedDuration = 15_000f
        }

        // 初始化 Seek 条
        timeoutHandler.startTimer(100, 50)
        // On any init error this returns false; only when the file itself is broken is a toast
        // shown and the parent's child back stack popped.
        if (error != 0) {
            if (FileCheck.isBroken(musicPath)) {
                Toast.makeText(context, getString(R.string.str_file_breakdown), Toast.LENGTH_SHORT).show()
                parentFragment?.run {
                    val fm = childFragmentManager
                    fm.popBackStack()
                }
            }
            return false
        }
        return true
    }

    override fun setupSeekBar() {
        // The seek bar is given the full videoDuration, not the capped selectedDuration, so the
        // user can move the window across the whole video.
        seekLayout.initVideoInfo(musicPath, videoDuration, PublishVideoType.PUBLISH_CAMERA_DECORATE)
        seekLayout.getVideoSeekBarView().setBorderColor(Color.parseColor("#FF8AB4"))
    }

    override fun readArguments() {
        // Without arguments or video_info, musicPath stays as before or becomes an empty string,
        // and isLongVideo stays false.
        arguments?.run {
            videoInfo = getParcelable<DecorateVideoInfo>("video_info")
            val path = videoInfo?.videoPath ?: ""
            musicPath = path
            isLongVideo = videoInfo?.isLongVideo ?: false
        }
    }

    /**
     * Selects the report category ("long_video_choose" or "video") and is forwarded into the save
     * report and the result bundle.
     */
    var isLongVideo = false

    private val backClickListener = View.OnClickListener {
        if (isLongVideo) {
            CreatorConfig.reportClickEvent("long_video_choose", "quit")
        } else {
            CreatorConfig.reportClickEvent("video", "quit")
        }
        finish()
    }

    private val seekListener = object : PublishVideoSeekLayout.OnVideoSeekBarSeekListener {
        override fun onLimitDuration(limitDuration: Int) {
        }

        // The new window is committed only after the seek to its start completes; the scene is
        // then narrowed to [start, start + duration], e.g. 2000 and 8000 give 2000–10000, and
        // playback restarts from 0 within it.
        override fun onVideoSeekBarUp(curPosition: Float, selectedDuration: Float, isInit: Boolean) {
            editor.seekTo(curPosition.toInt(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object: VEListener.VEEditorSeekListener {
                override fun onSeekDone(pos: Int) {
                    this@PublishFragmentDecorateVideo.selectedDuration = selectedDuration
                    currentStartTime = curPosition
                    editor.updateSceneTime(musicPath, curPosition.toInt(), (curPosition + selectedDuration).toInt())
                    editor.seekTo(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing, null)
                    seekVideo()
                    Logger.d("onVideoSeekBarUp", "startTime: ${curPosition}, durationTime: ${selectedDuration}")
                }
            })
        }

        // Unlike onVideoSeekBarUp, this commits the window immediately without waiting for a seek.
        override fun onRangeChanged(curPosition: Float, selectedDuration: Float, isInit: Boolean) {
            this@PublishFragmentDecorateVideo.selectedDuration = selectedDuration
            currentStartTime = curPosition
            editor.updateSceneTime(musicPath, curPosition.toInt(), (curPosition + selectedDuration).toInt())
            seekVideo()
        }

        override fun onSeek(touchPosition: Float, needRefreshVideo: Boolean, newStart: Boolean) {
            // While dragging, an OnGoing seek with no callback is used; on the final seek,
            // playback is restarted only when newStart is set.
            if (!needRefreshVideo) {
                editor.seekTo(
                    touchPosition.toInt(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing,
                    null
                )
            } else {
                editor.seekTo(
                    touchPosition.toInt(),
                    VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek,
                    object : VEListener.VEEditorSeekListener {
                        override fun onSeekDone(pos: Int) {
                            if (newStart) {
                                seekVideo()
                            }
                        }
                    })
            }
        }

        override fun onSeekBarTouchDown() {
            // Playback pauses as soon as the user touches the bar.
            pause()
        }

        override fun onDisplayDurationChanged(display: Float) {
        }

    }
    private val saveClickListener = View.OnClickListener {
        // Taps within 300 ms of the last are ignored.
        if (ClickThrottle.isFastClick(300)) {
            return@OnClickListener
        }
        // Without permission, a request is started on the topmost activity and this tap ends, so
        // the user must tap again; when the activity stack is empty, saving continues.
        if (!presenter.hasPermission()) {
            // 检测应用内权限
            if (ActivityCollector.activities.isNotEmpty()) {
                // 最顶端需是一个Activity
                val activity = ActivityCollector.activities.last()
                presenter.requestPermission(activity, true)
                return@OnClickListener
            }
        }
        if (isLongVideo) {
            CreatorConfig.reportClickEvent("long_video_choose", "confirm")
        } else {
            CreatorConfig.reportClickEvent("video", "confirm")
        }
        // The loading view and touch cover stay up until compileVideo reports done or error.
        saveVideoLoading.visibility = View.VISIBLE

        bgTouchCover.visible()
        saveVideo()
    }

    /**
     * 保存视频
     */
    fun saveVideo() {
        val imageName = IoUtil.generateBeautyFileName()
        var dir = IoUtil.getStorageDirectory(true)
        // On Android 11+, the compile target is a temp dir, and the finished file is copied to the
        // album in onCompileDone.
        if (MediaFileUtil.isAndroid11OrAbove()) {
            dir = MediaFileUtil.getTempDir()
        }
        MiscUtils.createDirectory(dir)
        val videoPath = "$dir/${imageName}.mp4"

        // Sound is muted during compilation and unmuted in both the error and done callbacks.
        setMute(true)
        val saveStartTime = System.currentTimeMillis()
        val newSetting = EditorUtils.createSimpleVideoSettings(videoDurationList[2], videoWidth, videoHeight, originBitrate,
           musicPath, null
        )
        // The UI is only changed through postToMainThread in these callbacks.
        editor.compileVideo(videoPath, null, newSetting, object : VEListener.VEEditorCompileListener {
            override fun onCompileError(code: Int, extraCode: Int, frameIndex: Float, msg: String) {
                setMute(false)
                // If the fragment is no longer attached to an activity, the cover and loading view
                // are hidden but no toast is shown.
                postToMainThread(block = {
                    bgTouchCover.gone()
                    saveVideoLoading.visibility = View.GONE
                    val context = activity ?: return@postToMainThread
                    ToastUtils.makeText(context, FuCore.getCore().context.getString(R.string.str_save_failed), Toast.LENGTH_LONG).show()
                })
                // A failure is reported with the editor's message and bitrate -1.
                val scale = "${videoWidth}x${videoHeight}"
                val usedMillis = System.currentTimeMillis() - saveStartTime
                CameraReporter
                    .reportSaveResult(isLongVideo, true, scale, usedMillis, imageName, false, msg, selectedDuration.toInt(), true, -1)
            }

            override fun onCompileProgress(progress: Float) {
                // Progress is a 0–1 fraction, e.g. 0.37 becomes 37 in the saving string, followed
                // by "%".
                val text = String.format(
                    FuCore.getCore().context.getString(R.string.str_video_saving), (progress * 100).toInt()
                ) + "%"
                postToMainThread(block = {
                    tvSavingProgress.text = text
                })
            }

            override fun onCompileDone() {
                setMute(false)
                postToMainThread(block = { bgTouchCover.gone() })

                // Bitrate falls back to -1 when the path is empty or no file info is returned.
                val bitrate = if (!TextUtils.isEmpty(videoPath)) VEUtils.getVideoFileInfo(videoPath)?.bitrate ?: -1 else -1

                var saveVideoPath = videoPath
                // The temp file is copied to the album, the copy is deleted, and the album path is
                // scanned; below Android 11 the compiled file is scanned in place.
                if (MediaFileUtil.isAndroid11OrAbove()) {
                    saveVideoPath = MediaFileUtil.saveToAlbum(videoPath, IoUtil.getStorageDirectory(true), false)
                    // 删除源文件
                    IoUtil.deleteByPath(videoPath)
                    IoUtil.scanFileToMediaStore(FuCore.getCore().context, saveVideoPath)
                } else {
                    IoUtil.scanFileToMediaStore(FuCore.getCore().context, videoPath)
                }

                val scale = "${videoWidth}x${videoHeight}"
                val usedMillis = System.currentTimeMillis() - saveStartTime
                CameraReporter
                    .reportSaveResult(isLongVideo, true, scale, usedMillis, imageName, true, "", selectedDuration.toInt(), true, bitrate)
                // The caller receives result code 1 with the saved path and the video flags.
                sendResult(1, bundleOf("decorate_picture_url" to saveVideoPath, "is_video" to true, "is_long_video" to isLongVideo))
                finish()
            }
        })
    }

    override fun reportEnter() {
        super.reportEnter()
        if (isLongVideo) {
            CreatorConfig.reportEnterEvent("long_video_choose")
        } else {
            CreatorConfig.reportEnterEvent("video")
        }
    }

    private lateinit var saveVideoLoading: View
    lateinit var tvSavingProgress: TextView
    lateinit var bgTouchCover: FrameLayout

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is stopped so it no longer reads the editor, which is then released on an IO
        // coroutine off the main thread.
        timeoutHandler.stopTimer()
        GlobalScope.launch(Dispatchers.IO) {
            editor.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and calling seekVideo on resume keep playback tied to visibility.
        pause()
    }

    override fun onResume() {
        super.onResume()
        seekVideo()
    }
}
