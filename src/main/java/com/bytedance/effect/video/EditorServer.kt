/*
 * Wraps one VEEditor, built in the constructor from a work space and SurfaceView, behind the
 * VideoEditor interface to preview a still picture or a video, apply composer and filter effects,
 * edit audio tracks and export. A caller first runs one init path:
 * initPicture/initPictureWithSize, initEngine, initVideo or initGalleryVideo. Each path calls an
 * init method on the editor, installs an info listener, sets size, loop play and scale mode,
 * prepares, and records success in ready. Later calls forward to the editor through ?., mostly
 * returning -1, null or 0F when it is null. Each method brackets its body with MethodCollector.i
 * and o using one id, including on every early return, and getFrameBitmap and release lock on this
 * so a frame grab never overlaps destroy.
 */
package com.bytedance.effect.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.SurfaceView
import com.bytedance.camera.stats.FirstFrameStats
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.ss.android.ttve.nativePort.TEVideoUtils
import com.ss.android.vesdk.ROTATE_DEGREE
import com.ss.android.vesdk.VECommonCallback
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VELogUtil
import com.ss.android.vesdk.VESDK
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VETimelineParams
import com.ss.android.vesdk.VETouchPointer
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey
import com.ss.android.vesdk.filterparam.VEBaseFilterParam
import com.ss.android.vesdk.filterparam.VEEffectFilterParam

/**
 * p3Enabled gates enableP3Render for the whole lifetime of the instance, while amazing is only
 * passed to enableEffectAmazing once at construction.
 */
class EditorServer(workSpace: String, surfaceView: SurfaceView, amazing: Boolean, private val p3Enabled: Boolean) : VideoEditor {
    /**
     * Read by applyScaleMode from initVideo and setSurfaceSize. It stays true unless initVideo is
     * given false, so calling setSurfaceSize before initVideo gives center crop.
     */
    private var mIsVertical: Boolean = true
    var tag = "EditorServer"
    /**
     * Every call goes through ?., so when this is null the wrappers do nothing and return -1, null
     * or 0F where they return a value.
     */
    var editor: VEEditor? = null

    /**
     * True only when the latest init path or setFrameBitmap returned 0; release clears it. It
     * guards getFrameBitmap and pauseEffectAudio.
     */
    private var ready = false
    /**
     * Written only by setVolume and read by isMuted; setAudioMuted does not change it.
     */
    private var muted = false

    /**
     * Single-element trim arrays with trim in 0 and trim out Int.MAX_VALUE, so a picture or filter
     * spans the whole timeline. They are shared by the picture paths and setFilterValues as both
     * trim and range arrays.
     */
    private var startTimes: IntArray = IntArray(1) { 0 }
    private var endTimes: IntArray = IntArray(1) { Int.MAX_VALUE }
    /**
     * Ids returned by the last addFilterEffectsWithTagSync call. setFilterValues deletes them
     * before adding new ones or on clear, and null means nothing is stored.
     */
    private var filterEffectIds: IntArray? = null

    /**
     * Caps the face-detect retries in initEngine. If every weight stays 0, detection stops on the
     * sixth result, when the counter has reached 5.
     */
    val maxFaceChecks = 5

    /**
     * Creates the editor eagerly, so the other methods can assume it was built. The opt config is
     * a static VEEditor setting applied again on each construction.
     */
    init {
        MethodCollector.i(80573)
        editor = VEEditor(workSpace, surfaceView)
        editor?.enableEffectAmazing(amazing)
        VEEditor.setOptConfig(67624)
        MethodCollector.o(80573)
    }

    fun initPicture(context: Context?, bitmap: Bitmap?): Int {
        MethodCollector.i(80532)
        val ret = initPictureWithSize(context, bitmap, 0, 0)
        MethodCollector.o(80532)
        return ret
    }

    /**
     * 初始化单张图片
     * @param context P3需要使用
     * @param bitmap 为空时返回-1
     * @param width 指定宽, 不指定宽高设置为0, 使用图片原尺寸
     * @param height 指定高, 不指定宽高设置为0, 使用图片原尺寸
     */
    fun initPictureWithSize(context: Context?, bitmap: Bitmap?, width: Int, height: Int) : Int {
        MethodCollector.i(80533)
        // A null bitmap fails before P3 or the editor is touched, so ready keeps its earlier
        // value.
        if (bitmap == null) {
            Logger.instance.e(tag, "initPicture failed, bitmap is null")
            MethodCollector.o(80533)
            return -1
        }
        // With a null context this enables neither P3 flag (see enableP3Render).
        enableP3Render(true, context)
        // Passes the single bitmap with trims 0..Int.MAX_VALUE and speed 1. A null editor yields
        // -1, which also skips the setup block below.
        val ret = editor?.init2(arrayOf(bitmap), startTimes, endTimes,
                null, null, startTimes, endTimes,
                FloatArray(1) { 1f }, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL) ?:
                -1
        // Installed whatever init returned, and it replaces any listener set by an earlier init
        // path.
        editor?.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(msg: Int, arg1: Int, weight: Float, p3: String?) {
                MethodCollector.i(80523)
                // TE_INFO_VIDEO_PROCESSOR_PREPARED
                if (msg == 4116) {
                    editor?.setClientState(5)
                }
                MethodCollector.o(80523)
            }
        })
        if (ret == 0) {
            editor?.setLoopPlay(true)
            // A target width or height of 0 keeps the bitmap's own size; see computeOptSize.
            val videoSize: Pair<Int, Int> = computeOptSize(bitmap.width, bitmap.height, width, height)
            editor?.setWidthHeight(videoSize.first, videoSize.second)
            editor?.enableImageEditor(true)
            // prepare runs after the size and image-editor mode are set, and the scale modes are
            // applied only once it succeeds.
            val prepareRet = editor?.prepare()
            // A failed prepare returns -1 without updating ready.
            if (prepareRet == null || prepareRet != 0) {
                Logger.instance.e(tag, "initPicture failed, VE Editor prepare failed")
                MethodCollector.o(80533)
                return -1
            }
            editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
            editor?.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_CENTER_CROP)
        }
        Logger.instance.i(tag, "init picture, ret:" + ret)
        // ready reflects only the init code; a nonzero init code is returned to the caller
        // unchanged.
        ready = ret == 0
        MethodCollector.o(80533)
        return ret
    }

    /**
     * 根据最大维度来scale, 初始化单张图片
     */
    override fun initEngine(context: Context, path: String, maxSize: Int, scaleSizes: Array<VESize>, width: Int, height: Int, rotate: ROTATE_DEGREE, stateListener: EffectCallback) : Int {
        MethodCollector.i(80534)
        Logger.instance.i(tag, "init gallery picture, maxLen:" + maxSize + ", previewWidth:" + width + ", preveiHeight:" + height)
        enableP3Render(true, context)
        // Per-call state captured by the info listener below, so each initEngine call starts
        // counting from zero.
        var faceChecksNum = 0
        var isDetFaceFinished = false
        // The listener set after init below replaces this tracker; both stamp firstFrameTime.
        editor?.setFirstFrameListener(FirstFrameTracker)
        // Pairs with the firstFrameTime stamped on first render, so the two timestamps bracket
        // this init through the first frame.
        FirstFrameStats.startTime = System.currentTimeMillis()
        // Loads the image from path, scaled by maxSize and scaleSizes with rotate applied. A null
        // editor gives -1.
        val ret = editor?.initPictureWithMaxSide(context, arrayOf(path),
            startTimes, endTimes,
            null, null, startTimes, startTimes,
            FloatArray(1) { 1f }, arrayOf(rotate),
            VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, maxSize, scaleSizes) ?:
        -1
        editor?.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(msg: Int, arg1: Int, weight: Float, p3: String?) {
                MethodCollector.i(80526)
                // TE_INFO_VIDEO_PROCESSOR_PREPARED
                if (msg == 4116) {
                    editor?.setClientState(4)
                }
                // 人脸检测结果
                if (msg == 4131) {
                    Logger.instance.d(tag, "on info type = $msg face weight = $weight")
                    // Results that arrive after detection has finished are ignored.
                    if (isDetFaceFinished) {
                        MethodCollector.o(80526)
                        return
                    }
                    // Reports the first positive weight, or the current weight once five earlier
                    // results have been counted. For example, weights 0,0,0,0,0,0 report 0 on the
                    // sixth call.
                    if (weight > 0 || faceChecksNum == maxFaceChecks) {
                        Logger.instance.d(tag, "get face weight finish")
                        stateListener.onProgress(weight)
                        // Turns detection off, and the flag set next drops any result that still
                        // arrives.
                        editor?.enableFaceDetect(false)
                        isDetFaceFinished = true
                    }
                    faceChecksNum++
                }
                MethodCollector.o(80526)
            }
        })
        editor?.setFirstFrameListener(object : VEListener.VEFirstFrameListener {
            override fun onRendered() {
                MethodCollector.i(80527)
                Logger.instance.d(tag, "get first rendered frame")
                FirstFrameStats.firstFrameTime = System.currentTimeMillis()
                // onFinished fires on first render, independently of face detection, so onProgress
                // may come before or after it.
                stateListener.onFinished()
                MethodCollector.o(80527)
            }
        })
        if (ret == 0) {
            // Face detection is switched on before prepare so that results can reach the listener
            // above.
            editor?.enableFaceDetect(true)
            editor?.setLoopPlay(true)
            editor?.enableImageEditor(true)
            // Unlike initPictureWithSize, this path uses the preview size as given, without
            // computeOptSize.
            editor?.setWidthHeight(width, height)
            val prepareRet = editor?.prepare()
            if (prepareRet == null || prepareRet != 0) {
                MethodCollector.o(80534)
                return -1
            }
            editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
            editor?.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_CENTER_CROP)
        }
        Logger.instance.i(tag, "init picture, ret:" + ret)
        ready = ret == 0
        // The first scale size is read only on success, so scaleSizes must be non-empty whenever
        // init succeeds.
        if (ready) {
            Logger.instance.i(tag, "scale size:" + scaleSizes[0])
        }
        MethodCollector.o(80534)
        return ret
    }

    fun initVideo(videoPath: String, videoDuration: Int, audioFile: String?, audioStart: Int, width: Int, height: Int,
                  videoOutPutRes: VEEditor.VIDEO_RATIO, isVertical: Boolean) : Int {
        MethodCollector.i(80529)
        // Clears both P3 flags when p3Enabled is set.
        enableP3Render(false)
        // Stored before init so that later setSurfaceSize calls reuse the same scale choice.
        mIsVertical = isVertical
        // The video is trimmed to 0..videoDuration and the audio to
        // audioStart..audioStart+videoDuration. For example, start 2000 and duration 15000 give
        // 2000..17000, the same length as the video. Audio is omitted when audioFile is null.
        val ret = editor?.init2(arrayOf(videoPath), intArrayOf(0),
                intArrayOf(videoDuration),
                null, audioFile?.let { arrayOf(it) }, intArrayOf(audioStart), intArrayOf(audioStart + videoDuration), videoOutPutRes) ?:
                -1
        editor?.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(msg: Int, arg1: Int, weight: Float, p3: String?) {
                MethodCollector.i(80528)
                // TE_INFO_VIDEO_PROCESSOR_PREPARED
                if (msg == 4116) {
                    editor?.setClientState(5)
                }
                MethodCollector.o(80528)
            }
        })
        if (ret == 0) {
            editor?.setLoopPlay(true)
            // A width or height that is not positive keeps the editor's own size.
            if (width > 0 && height > 0) {
                editor?.setWidthHeight(width, height)
            }
            val prepareRet = editor?.prepare()
            if (prepareRet == null || prepareRet != 0) {
                MethodCollector.o(80529)
                return -1
            }
            // Vertical uses center crop; otherwise the frame is fitted center inside on a white
            // background.
            applyScaleMode(mIsVertical)
        }
        Logger.instance.i(tag, "init video, ret:" + ret)
        ready = ret == 0
        MethodCollector.o(80529)
        return ret
    }

    /**
     * 修改视频分辨率
     */
    fun changeVideoRes(videoPath: String, videoDuration: Int, audioFile: String?, audioStart: Int, videoOutPutRes: VEEditor.VIDEO_RATIO) : Int {
        MethodCollector.i(80571)
        // Uses the same trims as initVideo but calls changeRes on the live editor. It changes
        // neither ready, the listener nor the scale mode.
        val ret = editor?.changeRes(arrayOf(videoPath), intArrayOf(0), intArrayOf(videoDuration),
            null, audioFile?.let { arrayOf(it) }, intArrayOf(audioStart), intArrayOf(audioStart + videoDuration), videoOutPutRes) ?:
        -1
        MethodCollector.o(80571)
        return ret
    }

    override fun initGalleryVideo(videoPath: String, audioFile: String?, width: Int, height: Int, fps: Int,
                                  videoOutPutRes: VEEditor.VIDEO_RATIO, processorPreparedCallback: () -> Unit, firstFrameCallback: () -> Unit) : Int {
        MethodCollector.i(80531)
        enableP3Render(false)
        // firstFrameCallback is reached both through this listener and through info message 4097
        // below.
        editor?.setFirstFrameListener(FirstFrameCallback(firstFrameCallback))
        FirstFrameStats.startTime = System.currentTimeMillis()
        // No trims are passed, so the whole video and the audio file are used.
        val ret = editor?.init(arrayOf(videoPath), null, audioFile?.let { arrayOf(it) }, videoOutPutRes) ?: -1
        editor?.setOnInfoListener(object : VECommonCallback {
            override fun onCallback(msg: Int, arg1: Int, weight: Float, p3: String?) {
                MethodCollector.i(80522)
                // Maps message codes to the names written in the code for logging. Only 4097, 4116
                // and 4143 also trigger an action.
                val msgName = when (msg) {
                    4097 -> {
                        firstFrameCallback()
                        "TE_INFO_FIRST_FRAME"
                    }
                    4099 -> {
                        "TE_INFO_PREPARED"
                    }
                    4116 -> {
                        editor?.setClientState(5)
                        "TE_INFO_VIDEO_PROCESSOR_PREPARED"
                    }
                    4143 -> {
                        // processorPreparedCallback runs on message 4143, not on 4116.
                        processorPreparedCallback()
                        "TE_INFO_VIDEO_PREPARE_EFF_INFO"
                    }
                    4103 -> {
                        "TE_INFO_COMPILE_DONE"
                    }
                    else -> {
                        "unknown-msg($msg)"
                    }
                }
                Logger.instance.i("EditorServer", "EditorServer: onInfoListener#callback msg = $msgName")
                MethodCollector.o(80522)
            }
        })
        if (ret == 0) {
            editor?.setLoopPlay(true)
            if (width > 0 && height > 0) {
                editor?.setWidthHeight(width, height)
            }
            // The preview fps is set before prepare, together with the size.
            editor?.setPreviewFps(fps)
            val prepareRet = editor?.prepare()
            if (prepareRet == null || prepareRet != 0) {
                MethodCollector.o(80531)
                return -1
            }
            editor?.setPreviewScaleMode(0)
            editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
        }
        Logger.instance.i(tag, "init video, ret:" + ret)
        ready = ret == 0
        MethodCollector.o(80531)
        return ret
    }

    override fun addAudioTrack(audioPath: String, trimIn: Int, trimOut: Int,
                             start: Int, duration: Int, loop: Boolean): Int? {
        MethodCollector.i(80565)
        // Returns the editor's result, or null rather than -1 when there is no editor.
        val ret = editor?.addAudioTrack(audioPath, trimIn,
                trimOut, start, duration, loop)
        MethodCollector.o(80565)
        return ret
    }

    override fun updateAudioTrack(trackIndex: Int, trimIn: Int, trimOut: Int,
                                start: Int, duration: Int, loop: Boolean): Int? {
        MethodCollector.i(80570)
        val ret = editor?.updateAudioTrack(trackIndex, trimIn, trimOut, start, duration, loop)
        MethodCollector.o(80570)
        return ret
    }

    /**
     * seek的时间戳 & 关键帧方式
     */
    override fun seekTo(position: Int, mode: VEEditor.SEEK_MODE, listener: VEListener.VEEditorSeekListener?) {
        MethodCollector.i(80560)
        // A null listener selects the seek overload that takes no listener.
        if (listener == null) {
            editor?.seek(position, mode)
        } else {
            editor?.seek(position, mode, listener)
        }
        MethodCollector.o(80560)
    }

    override fun getFrameBitmap(width: Int, height: Int): Bitmap? {
        // Locks on this, as release does, so a frame is never read while the editor is being
        // destroyed. It returns null when not ready.
        synchronized(this) {
            MethodCollector.i(80554)
            if (ready) {
                val frameBitmap = editor?.getCurrProcessedImage(width, height)
                MethodCollector.o(80554)
                return frameBitmap
            }
            MethodCollector.o(80554)
            return null
        }
    }

    override fun setFrameBitmap(bitmap: Bitmap): Int {
        MethodCollector.i(80535)
        // Passing 0 for both targets keeps the bitmap's own size.
        val videoSize = computeOptSize(bitmap.width, bitmap.height, 0, 0)
        // Swaps the picture on the already prepared editor instead of running an init path.
        val changeRet = editor?.changeBitmapRes(arrayOf(bitmap), startTimes, endTimes,
            null, null, startTimes, startTimes,
            FloatArray(1) { 1.0f },
            VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL, videoSize.first, videoSize.second) ?:
        -1
        Logger.instance.i(tag, "change picture:" + changeRet)
        // Image-editor mode and center crop are reapplied even when the change failed.
        editor?.enableImageEditor(true)
        editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
        editor?.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_CENTER_CROP)
        // On success the result is play()'s code, so ready needs both the swap and the restart to
        // return 0.
        val ret = if (changeRet == 0) {
            play()
        } else {
            changeRet
        }
        ready = ret == 0
        MethodCollector.o(80535)
        return ret
    }

    override fun play(): Int {
        MethodCollector.i(80537)
        // Returns -1 when there is no editor; otherwise the editor's code is logged and returned.
        val ret = editor?.play() ?: -1
        Logger.instance.i(tag, "play, ret:" + ret)
        MethodCollector.o(80537)
        return ret
    }

    override fun getCurPosition(): Int {
        MethodCollector.i(80559)
        val position = editor?.curPosition ?: -1
        MethodCollector.o(80559)
        return position
    }

    override fun pause(): Int {
        MethodCollector.i(80538)
        val ret = editor?.pause() ?: -1
        Logger.instance.i(tag, "pause, ret:" + ret)
        MethodCollector.o(80538)
        return ret
    }

    override fun compileVideo(videoPath: String, audioPath: String?,
                              settings: VEVideoEncodeSettings,
                              listener: VEListener.VEEditorCompileListener) {
        MethodCollector.i(80543)
        // Surface redraw and forced algorithm params stay on only while the compile runs. The done
        // and error callbacks both turn them off; progress does not.
        editor?.setSurfaceReDraw(true)
        VESDK.enableAlgoParamIsForce(true, true)
        editor?.compile(videoPath, audioPath, settings, object : VEListener.VEEditorCompileListener {
            override fun onCompileDone() {
                MethodCollector.i(80518)
                // The caller's listener is notified before the flags are reset.
                listener.onCompileDone()
                VESDK.enableAlgoParamIsForce(false, false)
                editor?.setSurfaceReDraw(false)
                MethodCollector.o(80518)
            }

            override fun onCompileError(error: Int, ext: Int, f: Float, msg: String?) {
                MethodCollector.i(80520)
                listener.onCompileError(error, ext, f, msg)
                VESDK.enableAlgoParamIsForce(false, false)
                editor?.setSurfaceReDraw(false)
                MethodCollector.o(80520)
            }

            override fun onCompileProgress(progress: Float) {
                MethodCollector.i(80519)
                listener.onCompileProgress(progress)
                MethodCollector.o(80519)
            }
        })
        MethodCollector.o(80543)
    }

    override fun updateSceneTime(videoPath: String, start: Int, end: Int) {
        MethodCollector.i(80536)
        // Updates trim in and trim out for the single clip at videoPath, using one-element arrays.
        val params = VETimelineParams(arrayOf(videoPath))
        params.vTrimIn = intArrayOf(start)
        params.vTrimOut = intArrayOf(end)
        editor?.updateSceneTime(params)
        MethodCollector.o(80536)
    }

    override fun setComposerNodes(nodesPath: Array<String>) {
        MethodCollector.i(80556)
        // Appends nodes rather than replacing them; removeComposerNodes undoes them by the same
        // paths.
        editor?.appendComposerNodes(nodesPath)
        MethodCollector.o(80556)
    }

    override fun removeComposerNodes(nodesPath: Array<String>) {
        MethodCollector.i(80557)
        editor?.removeComposerNodes(nodesPath)
        MethodCollector.o(80557)
    }

    override fun setFilterValue(nodePath: String, nodeTag: String, value: Float) {
        MethodCollector.i(80558)
        editor?.updateComposerNode(nodePath, nodeTag, value)
        MethodCollector.o(80558)
    }

    override fun setFilterValues(path: String, tags: Array<String>?, values: FloatArray?) {
        MethodCollector.i(80547)
        // Keeps at most one stored filter effect. An empty path with stored ids only deletes them
        // and clears the field. Any other call deletes the old ids if there are any, adds one
        // filter over the whole timeline and stores the new ids.
        editor?.let {
            val ids = filterEffectIds
            if (path.isEmpty() && ids != null) {
                it.deleteFilterEffects(ids)
                filterEffectIds = null
            } else {
                if (ids != null && ids.isNotEmpty()) {
                    it.deleteFilterEffects(ids)
                }
                val filterParam = VEEffectFilterParam().apply {
                    // Loads synchronously, so the returned ids are valid as soon as the call
                    // returns.
                    isSyncLoadResource = true
                    effectPath = path
                    composerTags = tags
                    composerValues = values
                }
                filterEffectIds = it.addFilterEffectsWithTagSync(startTimes, endTimes, arrayOf(filterParam))
            }
        }
        MethodCollector.o(80547)
    }

    override fun setComposerMode(mode: Int, level: Int) {
        MethodCollector.i(80555)
        editor?.setComposerMode(mode, level)
        MethodCollector.o(80555)
    }

    override fun setPreviewSurfaceBitmap(bitmap: Bitmap) {
        MethodCollector.i(80572)
        editor?.setPreviewSurfaceBitmap(bitmap)
        MethodCollector.o(80572)
    }

    override fun setEffectHDRFilter(enable: Boolean, filterPath: String, value: Float) {
        MethodCollector.i(80544)
        // Enabled maps to mode 2 and disabled to mode 1.
        val mode = when(enable) {
            true -> 2
            false -> 1
        }
        editor?.setEffectHDRFilter(mode, filterPath, value)
        MethodCollector.o(80544)
    }

    override fun updateTrackClipFilter(clipIndex: Int, filterIndex: Int, params: VEBaseFilterParam): Int {
        MethodCollector.i(80546)
        val filter = editor?.updateTrackClipFilter(clipIndex, filterIndex, params)
        MethodCollector.o(80546)
        // -1 only when there is no editor; otherwise the editor's code is returned.
        return filter ?: -1
    }

    override fun addTrackFilter(trackIndex: Int, type: Int, params: VEBaseFilterParam): Int {
        MethodCollector.i(80545)
        val filter = editor?.addTrackFilter(trackIndex, type, params)
        MethodCollector.o(80545)
        return filter ?: -1
    }

    override fun onTouch(touchPointer: VETouchPointer, pointerCount: Int): Boolean? {
        MethodCollector.i(80549)
        // Returns null when there is no editor, and logs the result at debug level.
        val touch = editor?.processTouchEvent(touchPointer, pointerCount)
        Logger.instance.d(tag, "processTouchEvent $touch")
        MethodCollector.o(80549)
        return touch
    }

    override fun processTouchEvent(x: Float, y: Float) {
        MethodCollector.i(80548)
        editor?.processTouchEvent(x, y)
        MethodCollector.o(80548)
    }

    override fun enableEffect(enable: Boolean) {
        MethodCollector.i(80552)
        editor?.enableEffect(enable)
        MethodCollector.o(80552)
    }

    override fun pauseEffectAudio(pause: Boolean) {
        MethodCollector.i(80551)
        // Ignored until an init path has succeeded, and again after release.
        if (!ready) {
            MethodCollector.o(80551)
            return
        }
        editor?.pauseEffectAudio(pause)
        MethodCollector.o(80551)
    }

    override fun setEffectBgmEnable(enable: Boolean) {
        MethodCollector.i(80553)
        editor?.setEffectBgmEnable(enable)
        MethodCollector.o(80553)
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        MethodCollector.i(80541)
        // Follows the same size rule as initVideo. prepare and the scale mode are reapplied even
        // when the size is unchanged.
        if (width > 0 && height > 0) {
            editor?.setWidthHeight(width, height)
        }
        editor?.prepare()
        // Uses the orientation saved by initVideo.
        applyScaleMode(mIsVertical)
        MethodCollector.o(80541)
    }

    override fun setVolume(trackIndex: Int, trackType: Int, volume: Float) {
        MethodCollector.i(80542)
        editor?.setVolume(trackIndex, trackType, volume)
        // muted reflects only the last call: setting any track to exactly 0 marks muted, and any
        // other volume clears it.
        muted = volume == 0F
        MethodCollector.o(80542)
    }

    override fun getMetaData(key: String): String? {
        MethodCollector.i(80569)
        val data = editor?.getMetadata(key)
        MethodCollector.o(80569)
        return data
    }

    override fun getPlayFps(): Float {
        MethodCollector.i(80564)
        // Returns 0F when there is no editor.
        val fps = editor?.playFps ?: 0F
        MethodCollector.o(80564)
        return fps
    }

    fun isMuted(): Boolean {
        return muted
    }

    override fun deleteAudioTrack(trackIndex: Int) {
        MethodCollector.i(80566)
        // Playback is restarted right after the track is removed.
        editor?.deleteAudioTrack(trackIndex, true)
        editor?.play()
        MethodCollector.o(80566)
    }

    override fun setAudioMuted(mute: Boolean) {
        MethodCollector.i(80550)
        editor?.setMaleMakeupState(mute)
        MethodCollector.o(80550)
    }

    override fun updateAlgorithmRuntimeParam(key: VEAlgorithmRuntimeParamKey, value: Float) {
        MethodCollector.i(80561)
        editor?.updateAlgorithmRuntimeParam(key, value)
        MethodCollector.o(80561)
    }

    override fun release() {
        // Uses the same lock as getFrameBitmap. Clearing ready stops getFrameBitmap and
        // pauseEffectAudio from using the destroyed editor.
        synchronized(this) {
            MethodCollector.i(80539)
            editor?.destroy()
            ready = false
            Logger.instance.i(tag, "release resource")
            MethodCollector.o(80539)
        }
    }

    override fun releaseEngine() {
        MethodCollector.i(80540)
        // Only forwards the call; it neither takes the lock nor changes ready.
        editor?.releaseEngine()
        MethodCollector.o(80540)
    }

    fun extractVideo(inFile: String, outFile: String): Int {
        MethodCollector.i(80562)
        VELogUtil.i(tag, "extractVideo... inFile:$inFile, outFile:$outFile")
        var cost: Int
        // A static utility call that depends on neither the editor nor ready; its result is
        // returned unchanged.
        cost = TEVideoUtils.extractVideo(inFile, outFile)
        MethodCollector.o(80562)
        return cost
    }

    /**
     * Fits a bitmap to target sizes. Both targets must be positive to scale; otherwise the input
     * size is returned. When they are positive, height must be non-zero, since it divides.
     */
    private fun computeOptSize(width: Int, height: Int, optSizeW: Int, optSizeH: Int): Pair<Int, Int> {
        MethodCollector.i(80563)
        if (optSizeW > 0 && optSizeH > 0) {
            // Rescales optSizeH by the source aspect. For example, 1000x2000 with 720x1280 gives
            // 1280*1000/2000 = 640.
            val targetHeight = optSizeH * width / height
            // Scales only when the source exceeds both optSizeW and targetHeight. With 4000x3000
            // against 1080x2560, targetHeight is 3413 and 3000 is not above it, so 4000x3000 is
            // returned unchanged.
            if (width > optSizeW && height > targetHeight) {
                val sw = width * 1.0f
                val sh = height * 1.0f
                val userW = optSizeW * 1.0f
                val userH = targetHeight * 1.0f
                val result: Pair<Int, Int>
                val mWidth: Int
                val mHeight: Int
                // Picks which side to pin. For 4000x3000 against 1080x2560, 1.33 > 0.42, so the
                // height is pinned: 2560*4000/3000 gives 3413x2560. For 1000x2000 with target
                // 720x1280, targetHeight is 640 and 0.5 <= 1.125, so the width is pinned: 720x1440.
                if ((sw * 1.0f / sh) <= (userW / userH)) {
                    mWidth = optSizeW
                    mHeight = (userW * sh / sw).toInt()
                } else {
                    // The else branch pins the height to targetHeight. For 3000x2000 with
                    // 100x1000, targetHeight is 1500 and 1.5 > 100/1500, so the width is
                    // 1500*3000/2000 = 2250 and the result is 2250x1500.
                    mWidth = ((userH * 1.0f * sw) / sh).toInt()
                    mHeight = targetHeight
                }
                Logger.instance.i(tag, "getOptWidthHeight mWidth:$mWidth,mHeight:$mHeight")
                result = Pair(mWidth, mHeight)
                MethodCollector.o(80563)
                return result
            }
        } else {
            val result = Pair(width, height)
            MethodCollector.o(80563)
            return result
        }
        // Reached when both targets are positive but the source does not exceed them.
        val result = Pair(width, height)
        MethodCollector.o(80563)
        return result
    }
    private fun applyScaleMode(isVertical: Boolean) {
        MethodCollector.i(80530)
        // Vertical content fills and crops both preview and output; otherwise the whole frame is
        // fitted on opaque white.
        if (isVertical) {
            editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
            editor?.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_CENTER_CROP)
        } else {
            editor?.setBackgroundColor(0xFFFFFFFF.toInt())
            editor?.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_INSIDE)
            editor?.setPreviewScaleMode(VEEditor.PREVIEW_SCALE_MODE.SCALE_MODE_CENTER_INSIDE)
        }
        MethodCollector.o(80530)
    }

    fun enableP3Render(enable: Boolean, context: Context? = null) {
        MethodCollector.i(80567)
        // With the flag off, both enabling and disabling do nothing, so the static P3 flags keep
        // whatever state they had.
        if (!p3Enabled) {
            Logger.instance.i(tag, "disable p3 render")
            MethodCollector.o(80567)
            return
        }

        Logger.instance.i(tag, "enable p3 render")
        // Disabling clears both the render flag and the re-encode flag.
        if (!enable) {
            VEEditor.enableDisplayP3Render(false)
            VEEditor.enableDisplayP3ReEncode(false)
            MethodCollector.o(80567)
            return
        }

        // A null context enables nothing.
        if (context != null) {
            // isScreenWideColorGamut exists from API 26 (O), so older devices count as not
            // wide-gamut.
            val isP3 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.configuration.isScreenWideColorGamut
            } else {
                false
            }

            // Wide-gamut screens get P3 render, others P3 re-encode. The other flag is not cleared
            // here.
            if (isP3) {
                VEEditor.enableDisplayP3Render(true)
            } else {
                VEEditor.enableDisplayP3ReEncode(true)
            }
        }
        MethodCollector.o(80567)
    }

    /**
     * Stamps firstFrameTime, then runs the caller's callback; initGalleryVideo creates a new
     * instance on each call.
     */
    private class FirstFrameCallback(private val callback: () -> Unit) : VEListener.VEFirstFrameListener {
        override fun onRendered() {
            MethodCollector.i(80521)
            FirstFrameStats.firstFrameTime = System.currentTimeMillis()
            callback()
            MethodCollector.o(80521)
        }
    }

    /**
     * A single shared object that only stamps firstFrameTime.
     */
    private object FirstFrameTracker : VEListener.VEFirstFrameListener {
        override fun onRendered() {
            MethodCollector.i(80524)
            FirstFrameStats.firstFrameTime = System.currentTimeMillis()
            MethodCollector.o(80524)
        }
    }
}
