/*
 * Wraps one CameraController for the current scene string and turns screen lifecycle and user
 * actions into calls on it. openCamera runs initCamera, which either does a full open (creating
 * the preview SurfaceView, choosing parameters and registering recorderCallback and frameListener)
 * or asks an already open camera to restart. Most other methods return early until cameraInited is
 * true, so the usual order is setPreviewContainer and setCameraView, then openCamera, then pause,
 * resume, capture or record calls. recorderCallback hands the recorder to onVeRecorderInit, which
 * sets up the effect handler. frameListener counts frames to derive fps, detect the first frame
 * and fire a second-frame callback.
 */
package com.bytedance.corecamera.camera.basic.helper

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.capture.PictureTaker
import com.bytedance.corecamera.camera.CameraSupplier as CameraPreviewData
import com.bytedance.corecamera.camera.PreviewFrameListener
import com.bytedance.corecamera.camera.RecorderCallback
import com.bytedance.corecamera.camera.worker.CameraWorker
import com.bytedance.corecamera.camera.basic.CameraEventListener
import com.bytedance.corecamera.camera.basic.data.CameraDataPreparer
import com.bytedance.corecamera.camera.basic.data.CaptureBitmapHolder
import com.bytedance.corecamera.camera.basic.data.PictureCountStore
import com.bytedance.corecamera.record.RecordCallback
import com.bytedance.corecamera.record.model.RecordResultInfo
import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.record.model.ResultCode
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.result.CaptureStatus
import com.bytedance.corecamera.callback.CaptureCallback
import com.bytedance.corecamera.scene.RecorderCallback as PictureCallback
import com.bytedance.corecamera.scene.SceneUiCallback as StateLifeCycle
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.StateListener
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.util.CameraReporter as CameraReport
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.corecamera.util.ValueHolder
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.CameraView
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VEWatermarkParam
import com.draletro.beauty.filehook.LogTextFormatter
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.bytedance.util.a.EventReporter
import com.bytedance.util.common.LaunchTimer
import com.bytedance.detect.callback.FaceInfoRegistry
import com.bytedance.camera.stats.CameraRatioStats
import com.bytedance.camera.stats.SwitchCameraStats
import com.bytedance.effect2.WatermarkHelper
import com.bytedance.effect.adjust2.EffectEditorFactory
import com.bytedance.effect.adjust2.RecorderEffectHandler
import com.bytedance.effect.EffectDataManager
import com.bytedance.strategy.telemetry.CameraSizeHolder
import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.strategy.corecamera.HdCaptureSwitchStatus
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor stores the report and scene, and registers this helper's session and scene as
 * the current ones in CameraSessionManager.
 */
class CameraHelper(
        context: Context?,
        cameraScene: String,
        report: CameraReport,
        stateListener: CameraEventListener?
) {
    /**
     * Each helper owns one session. It is written into CameraSessionManager at construction and
     * again on every initCamera call.
     */
    private val cameraSession = CameraController()
    private var context: Context? = context

    //相机view--binding view
    private var cameraView: CameraView? = null

    private var uiParams: CameraUiParams? = null
    private var stateListener: CameraEventListener? = stateListener
    /**
     * Only switchCamera writes this field. isFrontCamera reads the camera state instead.
     */
    private var frontCamera: Boolean = false

    private var captureBitmapHolder: CaptureBitmapHolder? = null
    private var cameraStateLifeCycle: StateLifeCycle? = null

    /**
     * This callback runs once. initCamera's first-launch branch invokes it and then clears it.
     * setInitCallback may invoke it immediately.
     */
    private var initCallback: (() -> Unit)? = null
    val report: CameraReport

    private var previewView: SurfaceView? = null

    private var cameraScene: String
    private var previewContainer: ViewGroup? = null

    /**
     * isCameraReady reports false until 800 ms after this time. switchCamera sets it 2000 ms ahead
     * while switching and then to the current time when the switch is done.
     */
    private var switchTime: Long = 0

    /**
     * This is set true on the main thread after the first frame arrives. release and onPause clear
     * it. It gates updatePreviewLayout and isCameraReady.
     */
    var previewReady: Boolean = false

    var callback: CaptureCallback? = null

    private val TAG: String = "CameraHelper"
    /**
     * These are the default watermark start coordinates that startRecord passes when the caller
     * gives none.
     */
    private val defaultOffsetX = 20f
    private val defaultOffsetY = 750f
    /**
     * takePicture copies this value from the camera state on each capture.
     */
    private var frontMirrorEnabled: Boolean = false


    /**
     * Null means not yet queried. hasFrontFlash fills it only while context is non-null, so a
     * query made after clearReferences keeps returning false.
     */
    private var frontFlashAvailable: Boolean? = null

    //特效
    private var effectRecorder: RecorderEffectHandler? = null

    /**
     * This is the default size until frameListener.onSizeChanged reports the real preview size.
     */
    var previewSize: VESize = VESize(1080, 1920)

    //初始化相机参数
    private var cameraParams: CameraRatioConfig? = null

    /**
     * frameListener replaces this value once per second with the measured frame count. A zero
     * count is skipped, so the listener never sets it to 0.
     */
    var fps: Int = 40

    //首帧开始渲染时间
    var firstFrameTime: Long = 0

    /**
     * Integer division gives milliseconds per frame. For example, 40 fps gives 25 and 30 fps gives
     * 33.
     */
    val frameInterval: Int
        get() = 1000 / fps

    //是否初始化过
    var cameraInited: Boolean = false

    /**
     * These fields hold the one-second measuring window used by frameListener.onFrameAvailable:
     * when the window started and how many frames it has counted so far.
     */
    var lastFpsTime: Long = 0
    var frameCount: Int = 0

    init {
        this.report = report
        this.cameraScene = cameraScene
        // The manager holds a single current session and id, so creating a helper makes it the
        // current one.
        CameraSessionManager.cameraSession = cameraSession
        CameraSessionManager.currentSessionId = cameraScene
    }

    fun getCameraView(): CameraView? = cameraView

    fun getContext(): Context? = context

    fun getStateListener(): CameraEventListener? = stateListener


    /**
     * This returns the manager's current state. That state belongs to whichever session registered
     * last, not necessarily this helper's scene.
     */
    fun getCameraState(): CameraState? {
        return CameraSessionManager.getCameraState()
    }

    private fun prepareCamera() {
    }

    /**
     * cameraInited is left unchanged. Because previewView becomes null, the next initCamera takes
     * the first-launch branch again, and with previewContainer null it creates no surface.
     */
    fun clearReferences() {
        context = null
        cameraView = null
        previewContainer = null
        previewView = null
        callback = null
        cameraStateLifeCycle = null
        stateListener = null
    }

    /**
     * This starts the shared worker and prepares camera data before any open. The actual open
     * happens later through openCamera.
     */
    fun start() {
        CameraWorker.getInstance(context).start()

        CameraDataPreparer.prepare()

        prepareCamera()
    }

    /**
     * This is the full open or reopen routine behind openCamera and detachPreview. The branch
     * depends on whether the camera was inited and whether a preview surface still exists. Both
     * branches then apply the preview ratio.
     */
    private fun initCamera() {
        ValueHolder.shared().setInitStartTime(System.currentTimeMillis())
        // The session and scene are registered again because another helper may have become
        // current since construction.
        CameraSessionManager.cameraSession = cameraSession
        CameraSessionManager.currentSessionId = cameraScene
        //拿到当前界面想要的比例
        var previewRatio = CameraSessionManager.getPreviewRatio()
        Logger.i(TAG, "initCamera: this = $this, sessionId = $cameraScene; ratio = $previewRatio")
        LaunchTimer.currentSession?.markInitStart(System.currentTimeMillis())
        CameraReporter.actionType = "other"
        // The state is read before any open. A non-null value together with cameraInited means a
        // previous open can be restarted with that saved state.
        val cameraState = cameraSession.getCameraState(cameraScene)
        //第一次启动
        if (!cameraInited || previewView == null) {
            // This branch covers the first open and any call made after previewView was cleared,
            // for example by detachPreview or clearReferences.
            CameraReporter.actionType = "cold_launch"
            cameraStateLifeCycle?.onSceneReady()
            EffectFinderInitializer.init()
            CameraSessionManager.currentSessionId = cameraScene
            previewRatio = CameraSessionManager.getPreviewRatio()
            // A surface is created only when a container was set. Otherwise previewView stays null
            // and the next call comes back into this branch.
            previewContainer?.let {
                Logger.i(TAG, "initCamera: bindVeRecorder previewContainer: this = $this, view = $it")
                previewView = cameraSession.createSurfaceView(it)
                stateListener?.onPreviewReady()
            }
            cameraView?.let {

                cameraSession.attachCameraView(it)
            }
            // The camera is already inited but its surface was lost, so it restarts with the saved
            // state instead of fresh parameters.
            if (cameraInited && cameraState != null) {
                Logger.i(TAG, "initCamera: cameraSession.initCamera with state = $cameraState")

                cameraSession.startCamera(cameraState, recorderCallback, frameListener)
                cameraState.stateFields
            } else {
                // Explicit uiParams from updateParams win. Otherwise a default config for the
                // ratio index is built.
                val uiParam = uiParams ?: CameraConfigFactory.createPreviewConfigForIndex(previewRatio)
                // Scenes whose name contains "publish_camera_copyright" always use the rear
                // camera. All other scenes follow the stored preference.
                uiParam.frontCamera = if (cameraScene.contains("publish_camera_copyright")) {
                    false
                } else {
                    CameraConfig.isUseFrontCamera()
                }
                // With a null context no open is requested in this branch.
                context?.let { c ->
                    val params: CameraRatioConfig = cameraParams
                            ?: createCameraParams(c, previewRatio, uiParam.useFrontCamera, cameraScene)
                    // The chosen parameters are stored in the holder before the open is requested.
                    CameraParamsHolder.setCameraParams(params)
                    Logger.i(TAG, "initCamera: cameraSession.initCamera with param = $params, uiParam = $uiParam")
                    cameraSession.openCamera(cameraScene, params, uiParam, recorderCallback, frameListener)
                }
            }
            // cameraInited must become true before the state listener and initCallback run, so that
            // they can call methods guarded by cameraInited (a page entering its preview on the
            // state makes the camera visible again, which then reopens it instead of a second cold
            // init).
            cameraInited = true
            // The lifecycle receives the state as it stands right after the open or start request.
            cameraSession.getCameraState(cameraScene)?.let { cameraStateLifeCycle?.onCameraStateChanged(it) }
            Logger.d(TAG, "camera init finish, updateCameraInitedState, notify callback")
            initCallback?.invoke()
            initCallback = null
            // The manager's flag is updated only after the callbacks have run, so it mirrors
            // cameraInited.
            CameraSessionManager.setStateFlag(cameraInited)
        } else {
            // The camera is already inited and still has a surface, so it is only asked to
            // restart, with force set to false.
            Logger.i(TAG, "initCamera: this = $this, tryReopen(force = false)")
            cameraSession.cameraInfo.tryRestartCamera(false)
        }
        // The state is read again because the branch above may have created or replaced it.
        val currentCameraState = cameraSession.getCameraState(cameraScene)

        Logger.i(TAG, "init camera")
        val defaultRadio = CameraConfigFactory.getPreviewRadio(previewRatio,
                CameraSessionManager.isSpecialCamera())
        val previewRadio: VEPreviewRadio? = currentCameraState?.stateFields?.previewRadio?.value
        // A ratio already stored in the camera state wins over the default derived from the ratio
        // index.
        applyPreviewRadio(if (previewRadio != null) currentCameraState!!.stateFields.previewRadio.value else defaultRadio)
        // In the old ratio mode, ratio index 2 gets a fixed 64 dp bottom offset through the
        // absolute path of updatePadding. For example, with density 3 on a 1080 px wide screen the
        // offset is 192 px, the 3:4 height is 1440, and the padding ratio is (1440−1080−192)/1440
        // ≈ 0.117.
        if (!CameraConfig.isNewRatioEnabled() && previewRatio == 2) {
            updatePadding(ScreenInfo.dpToPxApp(64f).toFloat(), false, -1)
        }
        CameraSessionManager.setCaptureFlag()
    }


    /**
     * The factory builds the parameters first. The state listener may then adjust the builder for
     * the scene before build is called.
     */
    private fun createCameraParams(c: Context, previewRatio: Int, useFrontCamera: Boolean, scene: String): CameraRatioConfig {
        val builder: CameraRatioConfig.Builder = CameraConfigFactory.createRecordBuilder(c, previewRatio, useFrontCamera, CameraSessionManager.isFeatureDisabled())
        stateListener?.configureBuilder(builder, scene)
        return builder.build()
    }

    /**
     * apply a new param to the camera and preview container
     */
    private fun applyPreviewRadio(radio: VEPreviewRadio?) {
        // The start time is recorded so onCameraFirstFrameReceived can report how long the ratio
        // change took.
        CameraRatioStats.startTime = System.currentTimeMillis()
        //拿到ui设置的比例
        val radioValue = radio ?: run {
            // With no radio given, the value comes from the manager's display value. A display
            // value of 5 is passed as true for the second argument.
            val previewRatio = CameraSessionManager.getCameraDisplayValue()
            CameraConfigFactory.getPreviewRadio(previewRatio, previewRatio == 5)
        }
        // The stored radio's active flag is passed to setValue. It defaults to true when there is
        // no state.
        val isFirstSure: Boolean = cameraSession.getCameraState(cameraScene)?.stateFields?.previewRadio?.isActive() ?: true
        cameraSession.getCameraState(cameraScene)?.stateFields?.previewRadio?.setValue(radioValue, isFirstSure)

        // The stored value is updated even before init, so a later initCamera picks it up. The
        // camera itself is told only once it is inited.
        if (!cameraInited) {
            return
        }
        //更新预览页比例
        cameraSession.cameraInfo.setPreviewRadio(radioValue)
    }

    /**
     * initFrameCount is reset so the second-frame callback fires again after the preview restarts.
     */
    fun pausePreview() {
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.onStop()
        initFrameCount = 0
    }

    fun forceFaceAttrDetection() {
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.forceFaceAttrDetection()
    }


    fun isFrontCamera(): Boolean {
        // With no camera state this reports the front camera.
        return cameraSession.getCameraState(cameraScene)?.stateFields?.frontFacingFlag?.value ?: true
    }

    fun clearSession() {
        // This delegates to the session's stopPreview without touching cameraInited or
        // previewReady.
        cameraSession.stopPreview()
    }

    fun clearCallbacks() {
        cameraStateLifeCycle = null
        initCallback = null
    }


    /**
     * The recorder held by the effect handler is preferred. Before onVeRecorderInit has run there
     * is no handler, so the session's recorder is returned and the error log marks that case.
     */
    fun getVeRecorder(): VERecorder? {
        effectRecorder?.let {
            if (it.recorder != null) {
                Logger.i(TAG, "getEffectHandlerVeRecord: this = $this, recorder = ${it.recorder}")
                return it.recorder
            }
        }

        val recorder = cameraSession.getRecorder()
        Logger.e(TAG, "getEffectHandlerVeRecord before onVeRecorderInit callback, recorder= $recorder")
        return recorder
    }

    /**
     * Readiness is refused within 800 ms of switchTime. For example, if a switch finished at time
     * t, a call at t+500 returns false and a call at t+900 returns previewReady. While
     * switchCamera is running, switchTime lies in the future, so the difference is negative and
     * the result is false.
     */
    fun isCameraReady(): Boolean {
        return if (System.currentTimeMillis() - switchTime < 800) {
            false
        } else previewReady
    }


    /**
     * After resuming, the new ratio mode re-applies the stored preview ratio to the session.
     */
    fun resumePreview() {
        if (!cameraInited) {
            return
        }

        cameraSession.cameraInfo.resume()

        if (CameraConfig.isNewRatioEnabled()) {
            cameraSession.getCameraState(cameraScene)?.previewRadio?.value?.let {
                cameraSession.applyPreviewRatio(it)
            }
        }
    }

    fun isReady(): Boolean {
        return isCameraReady()
    }


    /**
     * The support flag is read from config once and cached. Later calls only log it. A null cache,
     * left when context was null, reads as false.
     */
    fun hasFrontFlash(): Boolean {
        if (frontFlashAvailable == null && context != null) {
            frontFlashAvailable = CameraConfig.isFrontFlashSupported()
            Logger.i(TAG, "SoftFlashLog isFrontFlashAvailable is empty  = $frontFlashAvailable")
        }
        Logger.i(TAG, "SoftFlashLog isFrontFlashAvailable = $frontFlashAvailable")
        return frontFlashAvailable ?: false
    }


    /**
     * When videoEditor.isCameraReady() is true, the segments are joined into an mp4 using
     * CoreCamera.context. Otherwise the plain concat result is returned.
     */
    fun getVideoFragments(): Array<String>? =
            if (cameraSession.videoEditor.isCameraReady()) {
                cameraSession.videoEditor.concatSegmentsToMp4(CoreCamera.context)
            } else {
                val mergeFrags = cameraSession.videoEditor.concat()
                mergeFrags
            }

    fun deleteLastFragment() = cameraSession.videoEditor.deleteLastFrag()

    /**
     * The frame counter and readiness are reset even when the camera was never inited. When it was
     * inited, clearing cameraInited and the manager flag makes the next openCamera take the full
     * first-launch path.
     */
    fun release() {
        initFrameCount = 0
        previewReady = false
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.release()
        cameraInited = false
        CameraSessionManager.setStateFlag(false)
    }

    val scene: String
        get() = cameraScene

    /**
     * Clearing previewView forces initCamera into its first-launch branch. That branch builds a
     * new surface from previewContainer and, if the camera was inited, restarts it with the saved
     * state.
     */
    fun detachPreview() {
        previewView = null

        openCamera()
    }

    val previewSurface: SurfaceView?
        get() = previewView

    /**
     * This meters at the centre of the preview, for rear cameras only, and only after the first
     * frame. For example, a 1080x1920 view meters at (540, 960). When the view is missing, the
     * screen size is used. Density falls back to 3 when display metrics are absent. The metering
     * call is launched on the main dispatcher.
     */
    fun updatePreviewLayout() {
        if (!previewReady) {
            return
        }

        // update metering

        if (!isFrontCamera()) {
            context?.let {
                var density = 3f
                val res = it.resources
                if (res != null && res.displayMetrics != null) {
                    //屏幕密度
                    density = res.displayMetrics.density
                }

                val width = previewView?.width ?: ScreenInfo.screenWidth
                val height = previewView?.height ?: ScreenInfo.screenHeight
                val center = Point(width / 2, height / 2)
                val meteringDensity = density

                GlobalScope.launch(Dispatchers.Main) {
                    cameraSession.cameraInfo.setMeteringArea(center, width, height, meteringDensity, true, false)
                }
            }
        }
    }

    /**
     * onStart is called only when all three conditions hold: the camera is inited, a state exists
     * and the security strategy flag is set.
     */
    fun checkSecurityStrategy() {
        val cameraState = cameraSession.getCameraState(cameraScene)
        val isStrategy = cameraState?.settings?.securityStrategy?.value
                ?: false

        Logger.d(TAG, "security strategy:$isStrategy")

        if (cameraInited && cameraState != null && isStrategy) {
            cameraSession.cameraInfo.onStart()
        }
    }

    fun isInited(): Boolean {
        return cameraInited
    }


    fun openCamera() {
        initCamera()
    }

    /**
     * The switch report and the ratio report are each sent at most once per change, because their
     * flags are cleared after sending. previewReady is set before updatePreviewLayout runs on the
     * main looper, because updatePreviewLayout returns early while previewReady is false.
     */
    fun onCameraFirstFrameReceived() {
        if (LaunchTimer.currentSession != null) {
            Logger.i(TAG, "onCameraFirstFrameReceived111 " + (System.currentTimeMillis() - LaunchTimer.launchStart)
                    + " stateLsn: " + stateListener)
        }
        if (SwitchCameraStats.cameraSwitched) {
            SwitchCameraStats.endTime = System.currentTimeMillis()
            val map = HashMap<String, Any>()
            map.putAll(SwitchCameraStats.toMap())
            EventReporter.trackEvent("switch_camera_report", map)
            SwitchCameraStats.cameraSwitched = false
        }
        if (CameraRatioStats.ratioChanged && CameraRatioStats.isRatioChangeNeeded()) {
            CameraRatioStats.endTime = System.currentTimeMillis()
            val map = HashMap<String, Any>()
            map.putAll(CameraRatioStats.toMap())
            EventReporter.trackEvent("change_camera_ratio_report", map)
            CameraRatioStats.ratioChanged = false
        }
        Handler(Looper.getMainLooper()).post {
            previewReady = true
            updatePreviewLayout()
        }
    }


    /**
     * The first-frame time is recorded and also marked in the current launch session, if there is
     * one.
     */
    fun markFirstFrame() {
        firstFrameTime = System.currentTimeMillis()
        LaunchTimer.currentSession?.markFirstFrame(firstFrameTime)
    }


    /**
     * This is registered with both openCamera and startCamera in initCamera.
     */
    private val recorderCallback = object : RecorderCallback {
        override fun onRecorderReady(recorder: VERecorder) {
            Logger.i(TAG, "onVERecorderInit: this = ${this@CameraHelper}, scene = $scene, recorder = $recorder")
            // The render is marked created after the recorder has been set up here.
            onVeRecorderInit(recorder)
            // The render is marked created only after the recorder has been handed to the effect
            // setup in onVeRecorderInit.
            cameraSession.cameraInfo.markRenderCreated()
        }

        // The preview rotation is set from the display before the result is checked, so it is
        // applied even on a failed open.
        override fun onCameraOpenResult(success: Boolean) {
            context?.let {
                val curWindowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val rotation = curWindowManager.defaultDisplay.rotation
                cameraSession.getRecorder().setPreviewRotation(rotation)
            }

            if (success) {
                // The open start is marked only when LaunchTimer.openStart is still 0.
                if (LaunchTimer.openStart == 0L) {
                    LaunchTimer.currentSession?.markOpenStart((System.currentTimeMillis()))
                    logError("VESDK-" + "TECameraServer", "onCameraOpened")
                }
                ValueHolder.shared().setFrontCamera(this@CameraHelper.isFrontCamera())
                Logger.i(TAG, "initCamera succeed, this = $this")
                report.reportLaunchCamera("success", CameraSessionManager.getCurrentSceneType().scenePrefix)
                stateListener?.onCameraOpenResult(true)
            } else {
                report.reportLaunchCamera("failed")
                stateListener?.onCameraOpenResult(false)
                Logger.i(TAG, "initCamera failed")
            }
        }

        override fun onRecordStart() {
            Logger.i(TAG, "onCameraReleased, this = ${this@CameraHelper}")
            // The HD capture switch status is re-applied when recording starts. takePicture,
            // startRecord and switchCamera do the same.
            HdCaptureSwitchStatus.applySwitchStatus()
        }

        override fun onError(errCode: Int, errMsg: String?) {
            // Only error code -401 is logged. All other codes are ignored here.
            if (errCode == -401) {
                Logger.e(TAG, "openCamera error: $errCode($errMsg), this = ${this@CameraHelper}")
            }
        }
    }

    //初始化后已绘制的帧数
    var initFrameCount = 0

    /**
     * This listener is registered with the session in initCamera and receives per-frame and size
     * events.
     */
    private val frameListener = object : PreviewFrameListener {
        override fun onPreviewStart() {
            Logger.i(TAG, "receiveFirstFrame")
            stateListener?.onCameraOpened()
        }

        // This runs on every drawn frame. It handles first-frame detection, once-per-second fps
        // sampling and the second-frame callback.
        override fun onFrameAvailable() {
            stateListener?.onDrawFrame()

            // Nothing in this class resets firstFrameTime, so this block runs once per helper.
            if (firstFrameTime == 0L) {
                Logger.i(TAG, "first_draw_frame_end")
                markFirstFrame()
                //首帧上屏
                stateListener?.onFirstFrame()

                LaunchTimer.currentSession?.let {
                    Logger.i(TAG, "camera first frame visible = ${(firstFrameTime - LaunchTimer.launchStart)}")
                }
            }

            // Frames are counted until more than 1000 ms have passed. For example, 29 counted
            // frames store draw_fps 29 and set fps to 29. The very first frame only starts the
            // window, since lastFpsTime is 0, and the frame that closes a window is not counted.
            if (System.currentTimeMillis() - lastFpsTime > 1000) {
                if (lastFpsTime != 0L) {
                    ValueHolder.shared().put("draw_fps", frameCount)
                }

                lastFpsTime = System.currentTimeMillis()
                HdCaptureSwitchStatus.updateFps(frameCount)
                Logger.i(TAG, "on draw frame fps:$frameCount")
                CameraSizeHolder.updateFps(frameCount)
                if (frameCount != 0) {
                    fps = frameCount
                }
                frameCount = 0
            } else {
                frameCount++
            }

            // initFrameCount goes 0→1 on the first frame. On the second frame it is 1, so
            // onPreviewCallback fires and the counter moves to 2, where it stays until
            // pausePreview, release or onPause resets it.
            if (initFrameCount < 1) {
                initFrameCount++
            } else if (initFrameCount == 1) {
                //第二帧回调
                stateListener?.onPreviewCallback()
                initFrameCount++
            }
        }

        override fun onDetectSampleSizeChanged(width: Int, height: Int) {
            FaceInfoRegistry.setFrameSize(width, height)
        }

        override fun onSizeChanged(size: VESize) {
            // The text stores height before width. CameraSizeHolder gets width then height.
            previewSize = size
            ValueHolder.shared().setPreviewSizeText(previewSize.height.toString() + "x" + previewSize.width)
            CameraSizeHolder.setPreviewSize(size.width, size.height)
        }

        override fun focusPoint(x: Int, y: Int) {
            stateListener?.focusPoint(x.toFloat(), y.toFloat())
        }
    }

    /**
     * The relative path sets the padding whether or not the camera is inited. For example,
     * containerHeight 1600 gives a quarter of 400 (integer division), so offset 100 gives
     * 0.25−0.25·0.25 = 0.1875. A containerHeight below 4 makes that divisor 0, so the Float result
     * is infinite or NaN. The absolute path is applied only when inited.
     */
    fun updatePadding(offset: Float, relative: Boolean, containerHeight: Int) {
        val ratio34Height = (ScreenInfo.screenWidth * 4f / 3).toFloat()
        val screenWidth = ScreenInfo.screenWidth
        if (relative) {
            val paddingRatio = 0.25f - offset / (containerHeight * 1 / 4) * 0.25f
            cameraSession.cameraInfo.setPaddingBottomInRatio34(paddingRatio)
            return
        }
        val paddingRatio = (ratio34Height - screenWidth - offset) / ratio34Height
        if (cameraInited) {
            cameraSession.cameraInfo.setPaddingBottomInRatio34(paddingRatio)
        }
    }

    /**
     * The previous target ratio and facing flag become the origin before the new ones are stored
     * for the ratio report. The rect is stored even when the camera is not inited.
     */
    fun setPreviewRatio(ratio: Int, fullScreen: Boolean, animate: Boolean, rect: RectF) {
        // When a ratio change is being tracked, the init timing restarts and the action type is
        // reset to "other".
        if (CameraRatioStats.ratioChanged) {
            CameraReporter.actionType = "other"
            val currentSession = LaunchTimer.currentSession
            currentSession?.markInitStart(System.currentTimeMillis())
        }
        CameraRatioStats.originCameraRatio = CameraRatioStats.targetCameraRatio
        CameraRatioStats.originFront = CameraRatioStats.targetFront
        CameraRatioStats.targetCameraRatio = ratio
        CameraRatioStats.targetFront = fullScreen

        //设置预览视图
        cameraSession.getCameraState(cameraScene)?.previewRect?.updateValue(rect)

        //转换比例参数
        val radio = CameraConfigFactory.getPreviewRadio(ratio, fullScreen)
        if (cameraInited) {
            //应用比例参数
            applyPreviewRadio(radio)
            cameraSession.getCameraState(cameraScene)?.previewRadio?.setValue(radio)
        }
    }

    /**
     * The point and view size are passed straight to the session's focus and metering call.
     */
    fun focusAt(point: Point, width: Int, height: Int, density: Float, needFocus: Boolean, needMetering: Boolean) {
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.setFocusArea(point, width, height, density, needFocus, needMetering)
    }

    fun setPreviewCallback(listener: CameraPreviewData.PreviewDataCallback?) {
        cameraSession.setPreviewCallback(listener)
    }

    /**
     * 本质上就是告知相机状态变化
     */
    fun setStateLifeCycle(cameraStateLifeCycle: StateLifeCycle) {
        this.cameraStateLifeCycle = cameraStateLifeCycle
    }

    /**
     * Photo capture takes one of two paths. If the selected effects under keys 15 (style) and 5
     * (filter) need lower resolution, or configState is set, and configLock is on, the native
     * picture taker is used. Otherwise the session's normal takePicture is used. The HD switch
     * status is applied before the null-state check.
     */
    fun takePicture(listener: PictureCallback) {
        val state = cameraSession.getCameraState(cameraScene)
        HdCaptureSwitchStatus.applySwitchStatus()
        if (state == null) {
            return
        }
        frontMirrorEnabled = state.stateFields.frontMirrorEnabled.value
        val curState = state.runtimeState.effectHolder.value
        val style = curState.selectedMap[15]
        val styleInfo = if (style != null) EffectDataManager.getEffectById(style.toString()) else null
        val isStyleLowerResolution = styleInfo?.unzipInfo?.isLowerResolutionEffect ?: false
        HdCaptureStrategy.setStyleId(style ?: 0L)
        val filter = curState.selectedMap[5]
        val filterInfo = if (filter != null) EffectDataManager.getEffectById(filter.toString()) else null
        val isFilterLowerResolution = filterInfo?.unzipInfo?.isLowerResolutionEffect ?: false
        // This records whether a style or filter is selected at all.
        CameraSizeHolder.setUseEffect(style != null || filter != null)
        val isConfigState = state.settings.configState.value
        Logger.w(TAG, "LowerResolutionValue: style(${styleInfo?.displayName}) = $isStyleLowerResolution,"
                + " filter(${filterInfo?.displayName}) = $isFilterLowerResolution, configState = ${isConfigState}")
        if ((isStyleLowerResolution || isFilterLowerResolution || isConfigState)
                && state.settings.configLock.value) {
            //低分辨率特效下走native拍照
            val sensorFocusEnabled = state.stateFields.sensorFocusEnabled.value

            // Sensor focus is switched off for the native capture. The original value is handed to
            // LowerResolutionPictureListener along with the state fields.
            if (sensorFocusEnabled) {
                // Sensor focus is switched off for the native capture. Its prior value goes to
                // LowerResolutionPictureListener.
                state.stateFields.sensorFocusEnabled.updateValue(false)
            }

            val picCallbackInner = LowerResolutionPictureListener(state.stateFields, sensorFocusEnabled, listener)
            val pictureTaker = cameraSession.getCameraSession() as PictureTaker
            pictureTaker.prepareCapture()
            pictureTaker.takeNormalPicture(picCallbackInner, true)
            Logger.d(TAG, "takeNormalPicture: lower resolution")
        } else {
            // The flash flag for reporting comes from the manager's current state, not from this
            // scene's state.
            CameraReporter.setFlashOn(CameraSessionManager.getCameraState()?.settings?.flashFlag?.value ?: false)
            PictureCaptureListener(state.stateFields, listener).let {
                cameraSession.getCameraSession().takePicture(it)
            }
        }
    }

    fun setFlashMode(flashMode: FlashMode) {
        cameraSession.setFlashMode(flashMode)
    }

    fun bindPresenters(cameraControlBarPresenter: ControlBarPresenter<*>, cameraViewPresenter: CameraViewPresenter) {
        cameraSession.bindPresenters(cameraControlBarPresenter, cameraViewPresenter);

    }


    /**
     * Nothing happens if a recording is already active or the camera is not inited. On success or
     * failure, the given callback receives a CaptureStatus and is kept for stopRecord's result.
     * Client state 3 is set before the request.
     */
    fun startRecord(callback: CaptureCallback, origDegress: Int = -1, phoneDirection: Int = -1, isPictureInPicture: Boolean = false, speed: Float = 1f,
                    isRequestedRotation: Boolean = false, startX: Float = defaultOffsetX, startY: Float = defaultOffsetY) {
        val cameraState = cameraSession.getCameraState(cameraScene)
        val isRecording = cameraState?.recordingActive?.value?.get() ?: false
        if (isRecording) {
            return
        }
        if (!cameraInited) {
            return
        }
        HdCaptureSwitchStatus.applySwitchStatus()
        this.callback = callback
        cameraSession.cameraInfo.setClientState(3)
        val watermark: VEWatermarkParam? =
                if (WaterMarkHelper.hasWaterMark() && !isPictureInPicture) {
                    WatermarkHelper.createWatermark(WaterMarkHelper.getWaterMarkBitmap(),
                            720, startX, startY, CameraMonitor.getDirection())
                } else {
                    null
                }

        watermark?.let {
            //全局安全区域改变,将水印的位置往下移动
            it.yOffset = LayoutConfig.getTopOffset() + it.yOffset
        }
        val requestRecordInfo = RequestRecordInfo(watermark, speed)
        requestRecordInfo.isRequestedRotation = isRequestedRotation

        // For example, the defaults -1 and -1 give false, while origDegress 90 gives true. The
        // orientation values are copied only when continuing a recording.
        requestRecordInfo.isLongVideo = origDegress > 0 || phoneDirection > 0
        requestRecordInfo.isLongVideoContinueRecording = CameraSessionManager.getCameraState()?.runtimeState?.continueRecording?.value
                ?: false
        if (requestRecordInfo.isLongVideoContinueRecording) {
            requestRecordInfo.origDegress = origDegress
            requestRecordInfo.phoneDirection = phoneDirection
        }
        Logger.d(TAG, "requestRecordInfo = $requestRecordInfo")
        Logger.d(TAG, "requestRecordInfo = $requestRecordInfo")
        // requestRecord returns 0 on success. Any other value is reported as a failure together
        // with the thread ids.
        val ret = cameraSession.videoEditor.requestRecord(requestRecordInfo)
        if (ret != 0) {
            val thread = Thread.currentThread()
            val msg = "startRecord fail new, ret:" +
                    ret +
                    ", java thread id:" +
                    thread.id +
                    " os thread id:" +
                    Process.myTid()
            Logger.e("Record-CLog", "startRecord error msg: $msg")
            this.callback?.onResult(CaptureStatus(false, "startRecord failed: res $ret"))
        } else {
            this.callback?.onResult(CaptureStatus(true, ""))
        }
    }

    /**
     * follow by video start action
     */
    fun stopRecord(callbackOuter: CaptureCallback?) {
        val cameraState = cameraSession.getCameraState(cameraScene)
        val isRecording = cameraState?.recordingActive?.value?.get() ?: false
        if (!isRecording) {
            return
        }
        cameraSession.cameraInfo.setClientState(1)

        cameraSession.videoEditor.stopRecord(object : RecordCallback {
            override fun onRecordResult(recordResultInfo: RecordResultInfo) {
                val curState = cameraSession.getCameraState(cameraScene)
                val isCameraSwitched = curState?.runtimeState?.continueRecording?.value ?: false
                CameraReporter.isLongVideo = isCameraSwitched
                CameraReporter.isReportEnabled = false
                val duration = recordResultInfo.videoDuration
                val longEnough: Boolean = duration > 800
                // Because && binds tighter than ||, a continued recording always passes this
                // check. Otherwise the recording needs a non-empty path and more than 800 ms. For
                // example, a 500 ms clip with a path gives false, so the listener's onCameraError
                // runs.
                var flag = isCameraSwitched || !TextUtils.isEmpty(recordResultInfo.videoPath) && longEnough
                val result = CaptureResult(recordResultInfo.videoPath, recordResultInfo.audioPath)
                result.resultCode = recordResultInfo.resultCode
                result.errorMsg = recordResultInfo.resultMessage
                result.origDegress = recordResultInfo.origDegress
                result.phoneDirection = recordResultInfo.phoneDirection
                result.videoDuration = recordResultInfo.videoDuration.toInt()
                result.success = flag && recordResultInfo.resultCode == ResultCode.SUCCESS
                result.hasFragments = cameraSession.videoEditor.isCameraReady()
                CameraReporter.duration = result.videoDuration
                CameraReporter.isReportEnabled = result.success

                //执行回调
                callback?.onResult(result)
                //外部的也有操作
                callbackOuter?.onResult(result)

                Logger.d("Record-CLog", "recordEnd =$result ")

                if (flag && recordResultInfo.resultCode == ResultCode.SUCCESS) {
                    CoreCamera.settingsContext?.let {
                        PictureCountStore.incrementVideoCount(it.getAppVersion())
                    }
                } else {
                    stateListener?.onCameraError()
                }
            }
        })
    }


    /**
     * This forwards the state listener to the session's observable data binding.
     */
    fun bindBinder(binder: StateListener) {
        cameraSession.bindObservableData(binder)
    }

    /**
     * These values take effect only on a later first-launch initCamera without saved state. The
     * manager's session id is not changed here.
     */
    fun updateParams(scene: String, cameraParams: CameraRatioConfig?, cameraUiParams: CameraUiParams?) {
        this.cameraScene = scene
        this.cameraParams = cameraParams
        this.uiParams = cameraUiParams
    }

    /**
     * The scene and the manager id change even before init. The state is attached to the session
     * only once the camera is inited.
     */
    fun switchScene(scene: String, cameraState: CameraState) {
        this.cameraScene = scene
        CameraSessionManager.currentSessionId = this.cameraScene
        if (!cameraInited) {
            return
        }
        cameraSession.setCameraState(scene, cameraState)
    }

    /**
     * effectRecorder must be assigned before createEditor runs, because createEditor dereferences
     * it with !!. The listener then receives the editor and onCaptureFinished.
     */
    fun onVeRecorderInit(recorder: VERecorder) {
        effectRecorder = RecorderEffectHandler(recorder)
        cameraSession.videoEditor.prepareRecordMode()
        FaceInfoRegistry.registerCallbacks(recorder)
        //创建特效状态机
        val effectEditor = EffectEditorFactory.createEditor(effectRecorder!!)
        stateListener?.bindEffectServer(effectEditor)
        stateListener?.onCaptureFinished()
    }

    /*
     * 如果相机已初始化，会立刻回调；相机初始化完成后也会回调
     */
    fun setInitCallback(initCallback: () -> Unit) {
        if (cameraInited) {
            initCallback()
        }
        this.initCallback = initCallback
    }

    /**
     * The capture bitmap holder is released even when the camera is not inited. Rendering resumes,
     * client state is set back to 1 and effect audio resumes.
     */
    fun resumeTextureRender(deleteFragment: Boolean) {
        captureBitmapHolder?.release()
        if (!cameraInited) {
            return
        }

        if (deleteFragment) {
            cameraSession.videoEditor.deleteLastFrag()
        }
        cameraSession.cameraInfo.preventTextureRender(false)
        cameraSession.cameraInfo.setClientState(1)
        setEffectState(false, true)
    }


    /**
     * The checks run in this order: a preview surface must exist, the facing must differ and the
     * camera must be inited. The switch timing starts before these checks. The ready time is
     * pushed forward during the switch and then reset to now.
     */
    fun switchCamera(front: Boolean) {
        SwitchCameraStats.startTime = System.currentTimeMillis()
        Logger.i(TAG, "try switch camera $front")
        if (previewView == null) {
            Logger.e(TAG, "switch camera on mGpuImageView is null")
            return
        }

        if (front == isFrontCamera()) {
            Logger.i(TAG, "is same camera, ignore it")
            return
        }

        if (!cameraInited) {
            return
        }
        switchTime = System.currentTimeMillis() + 2000
        LaunchTimer.currentSession?.markInitStart(System.currentTimeMillis())
        CameraReporter.actionType = "front_rear"
        frontCamera = front
        cameraSession.getCameraState(cameraScene)?.frontFacing?.updateValue(front)

        cameraSession.cameraInfo.switchCameraFacing(front)

        stateListener?.onCameraSwitched(front)
        switchTime = System.currentTimeMillis()
        stateListener?.onCameraOpenResult(true)


        ValueHolder.shared().setFrontCamera(front)
        HdCaptureSwitchStatus.applySwitchStatus()
    }

    /**
     * The view is attached immediately. initCamera's first-launch branch attaches it again.
     */
    fun setCameraView(cameraView: CameraView) {
        this.cameraView = cameraView
        cameraSession.attachCameraView(cameraView)
    }

    fun setPreviewContainer(container: ViewGroup) {
        previewContainer = container
    }

    fun getCameraSupplier(): CameraController {
        return cameraSession
    }

    /**
     * Unlike release, this leaves cameraInited and the manager flag unchanged.
     */
    fun onDestroy() {
        if (cameraInited) {
            cameraSession.cameraInfo.release()
        }
    }

    fun switchLight(open: Boolean, torch: Boolean) {
        cameraSession.switchLight(open, torch)
    }

    /**
     * The value is forwarded to the session only once the camera is inited.
     */
    fun setFrameRate(value: Int) {
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.setFrameRate(value)
    }

    /**
     * Rendering stops and effect audio pauses. The second flag is the inverse of keepAudio.
     */
    fun pauseTextureRender(keepAudio: Boolean) {
        if (!cameraInited) {
            return
        }

        cameraSession.cameraInfo.preventTextureRender(true)
        setEffectState(true, !keepAudio)
    }


    /**
     * The same value goes to the effect exposure and to the session's zoom.
     */
    fun setExposure(value: Float, level: Int) {
        effectRecorder?.setExposure(value)
        cameraSession.setZoom(value)
        logDebug(TAG, "setExposure: $value")
    }

    fun startZoom(scale: Float) {
        if (!cameraInited) {
            return
        }
        cameraSession.cameraInfo.startZoom(scale)
    }

    /**
     * This is a no-op until onVeRecorderInit has created the effect handler.
     */
    fun setEffectState(pause: Boolean, resumeAudio: Boolean) {
        effectRecorder?.handleEffectAudio(pause, resumeAudio)
    }

    fun setEffectText(text: String) {
        effectRecorder?.setInputText(text)
    }


    /**
     * A positive last fps from the HD capture status is persisted before the camera pauses. The
     * current fps range is only logged.
     */
    fun onPause() {
        if (!cameraInited) {
            return
        }

        previewReady = false
        val curFpsRange = cameraSession.getPreviewFpsRange()

        val lastFps = HdCaptureSwitchStatus.lastFps
        logDebug(TAG, "onPause: curFpsRange: $curFpsRange, lastFps: $lastFps")
        if (lastFps > 0) {
            CameraConfig.setLastFps(lastFps)
        }
        cameraSession.cameraInfo.onPause()
        initFrameCount = 0
    }

    companion object {

        /**
         * Messages are passed through LogTextFormatter before being logged.
         */
        private fun logDebug(tag: String, msg: String): Int {
            return Log.d(tag, LogTextFormatter.format(msg))
        }

        private fun logError(tag: String, msg: String): Int {
            return Log.e(tag, LogTextFormatter.format(msg))
        }
    }

}
