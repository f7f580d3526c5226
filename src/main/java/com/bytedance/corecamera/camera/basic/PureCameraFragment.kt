/*
 * Hosts the camera preview and its effects as a Fragment and serves them to callers through
 * CameraHandle. A CameraHelper runs the camera and an EffectPresenter manages effects. The helper
 * is built first, in the constructor when isActivityHost is set and otherwise in onCreate, because
 * the effect manager's setup calls into it. Camera callbacks arrive through cameraEventListener.
 * Some are routed through renderDispatcher, and one of them hands over the EffectEditor that the
 * touch, scale, rotate and pan handlers feed. Touch positions are mapped by CropCalculator using
 * the current orientation before they reach the effect server or presenter. Most CameraHandle
 * methods forward to cameraHelper. Views exist only after onCreateView, so the view fields stay
 * null before it runs.
 */
package com.bytedance.corecamera.camera.basic

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig
import com.bytedance.corecamera.camera.basic.CameraEventListener as CameraLifecycleListener
import com.bytedance.corecamera.camera.basic.helper.CameraHelper
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.basic.helper.EffectRestorer
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController
import com.bytedance.corecamera.camera.basic.preview.PreviewSizeBinder
import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper
import com.bytedance.corecamera.camera.helper.HqTakePictureHelper
import com.bytedance.corecamera.camera.sensor.ShakeDetector
import com.bytedance.corecamera.camera.toucheffect.TouchableEffectBgLayout
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.scene.CameraEventListener
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.RecordConfigListener
import com.bytedance.corecamera.scene.RecorderCallback
import com.bytedance.corecamera.scene.SceneUiCallback
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraFocusView
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.GestureBgLayout
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.util.CropCalculator
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.FeatureFlags
import com.bytedance.corecamera.util.FpsReporter
import com.bytedance.corecamera.util.PreviewBitmapCache
import com.bytedance.corecamera.util.ProxyHolder
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.EffectListener
import com.bytedance.effect.EffectParamManager
import com.bytedance.effect.EffectPresenter
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.adjust2.EffectEditor
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.bytedance.util.a.TimingHolder
import com.lorsavia.liteinternational.R
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.util.Vector
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The secondary constructor builds the fragment from CoreCamera's context with every other
 * argument at its default, so isActivityHost is false. In that case nothing camera-related is
 * created until onCreate.
 */
class PureCameraFragment(
    mc: Context,
    keepAlive: Boolean = false,
    scene: String = CameraSessionManager.getMainPageCameraScene(),
    private val isActivityHost: Boolean = false,
    private val cameraParams: RemoteSizeConfig? = null
) : Fragment(),
    CameraHandle {

    constructor() : this(CoreCamera.instance.context)

    private val hostContext: Context = mc
    /**
     * When keepAlive is true, the fragment is expected to stay alive while hidden.
     */
    private var keepAlive: Boolean = keepAlive
    var scene: String = scene
    val TAG = "PureCameraFragment"
    /**
     * Holds the preview ratio code last applied by updateCameraRatio. It starts at -1, so the
     * first updateCameraRatio call always applies its layout. The same value is passed to every
     * CropCalculator call to map touches.
     */
    var orientation: Int = -1
    private var reportHelper = CameraReporter()
    private val touchReportHelper = EffectTouchReportHelper("normal")
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * These hold the effect id of the last applied AR sticker (type 15) and the last type-5
     * effect. A tip is shown only when the id changes. The start value -2 matches no real id.
     * setRatio(15) resets the sticker id to -1, so reapplying the same sticker shows its tip
     * again.
     */
    var lastArEffectId: Long = -2L
    var lastOtherEffectId: Long = -2L
    /**
     * Camera callbacks that must wait for a given stage are run through this dispatcher using
     * runOnStart, runOnInit or runOnReady. It gets the helper in initCameraHelper, the view in
     * onCreateView, and the ready signal in applyVisibility.
     */
    private val renderDispatcher: CameraLayer = if (isActivityHost) QueuedCameraLayer() else DirectCameraLayer()

    // deferTasks 为 true 时暂存的回调，在 setTaskDeferred(false) 时统一执行
    private val pendingTasks = Vector<Runnable>()
    /**
     * Deferral starts on, so a failed camera open that arrives early is queued in pendingTasks. It
     * runs only once setTaskDeferred(false) is called.
     */
    private val deferTasks = AtomicBoolean(true)

    private var layoutParams: RelativeLayout.LayoutParams? = null
    private var rootLayout: RelativeLayout? = null
    private var cameraContainer: ViewGroup? = null
    private var touchEffectBg: TouchableEffectBgLayout? = null
    private var gestureBg: GestureBgLayout? = null
    private var focusView: CameraFocusView? = null
    private var vipWatermarkLayout: View? = null
    private var vipWatermarkText: TextView? = null
    var cameraHelper: CameraHelper? = null
    private var shakeDetector: ShakeDetector? = null
    var effectManager: EffectPresenter? = null
    @JvmField
    var fragmentCallback: CameraEventListener? = null
    var effectServer: EffectEditor? = null
    private var previewRadioListener: VERecorder.VEPreviewRadioListener? = null
    /**
     * This is set true by applyVisibility and false by setFragmentInvisible. It gates
     * setPreviewLayout and is passed to setPreviewRatio.
     */
    private var fragmentVisible = false
    private var previewImage: ImageView? = null
    private var sceneCallback: SceneCallback? = null

    @Volatile
    private var frameCounter = 0

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The gesture callback is remembered here so onCreateView can attach it to gestureBg when the
     * callback was set before the view existed.
     */
    private var gestureListener: GestureBgLayout.GestureCallback? = null

    /**
     * 特效参数调整回调
     */
    private val adjustDataListener = object : EffectListener {
        // The level arrives on a 0–100 scale and is passed on as a fraction. For example, 75
        // becomes 0.75. The listener is registered only between onResume and onStop.
        override fun onEffectChanged(
            effectId: String,
            detailType: Int,
            tag: String,
            level: Int
        ) {
            Logger.error(
                "camtrace",
                "onAdjustDataUpdate effectId: $effectId  detailType: $detailType  tag: $tag level: $level"
            )
            adjustEffectLevel(detailType, tag, level.toFloat() / 100)
        }
    }

    private val cameraEventListener = object : CameraLifecycleListener {
        // The first-frame time is recorded only while TimingHolder still returns 0, so only the
        // earliest open is traced. The first-frame work itself goes through runOnStart.
        override fun onCameraOpened() {
            // The first-frame time is recorded only while getFirstFrameTime returns 0.
            if (TimingHolder.getFirstFrameTime() == 0L) {
                TimingHolder.getCallback()?.recordFirstFrameTime(System.currentTimeMillis())
                Logger.error("VESDK-TECameraServer", "onCameraFrameVisible")
                TraceRecorder.tracePreviewCallback()
            }
            renderDispatcher.runOnStart(Runnable {
                logError("camtrace", "cameraFirstFrameReceive")
                fragmentCallback?.onSurfaceCreated()
                cameraHelper?.onCameraFirstFrameReceived()
            })
            CameraReporter.enterFromPage = CameraSessionManager.getCurrentSceneType().reportName
        }

        override fun onPreviewReady() {
            fragmentCallback?.onPreviewStart()
            shakeDetector?.stopRecording()
        }

        override fun onPreviewCallback() {
            renderDispatcher.runOnInit(Runnable {
                fragmentCallback?.onPreviewStop()
            })
        }

        override fun onFirstFrame() {
            TraceRecorder.traceLaunchEnd()
            fragmentCallback?.onSurfaceDestroyed()
        }

        override fun onCaptureFinished() {
            sceneCallback?.onEffectChanged()
        }

        override fun onCameraError() {
            ++frameCounter
        }

        // The size config is applied only for the main page scene, and only when the fragment was
        // built with cameraParams. Every other scene leaves the builder untouched.
        override fun configureBuilder(builder: CameraRatioConfig.Builder, sceneName: String) {
            if (sceneName != CameraSessionManager.getMainPageCameraScene()) {
                return
            }
            cameraParams?.let {
                PreviewSizeBinder.instance.bindSizeConfig(
                    builder,
                    it
                )
            }
        }

        // This stores the editor that all gesture handlers send to, wires it into effectManager,
        // and installs a makeup filter listener. That listener's provider looks up the effect by
        // sceneCallback.makeupId and yields null when no SceneCallback is set. effectManager must
        // already exist here.
        override fun bindEffectServer(cameraEffectServer: EffectEditor) {

            Logger.debug(
                TAG,
                "bindEffectServer start bind >>>> hashCode:[${hashCode()}]"
            )
            this@PureCameraFragment.effectServer = cameraEffectServer

            effectServer?.let {
                it.setEffectUtil(CommonEffectConfig.instance)
                effectManager!!.attachEffectServer(it)
                val maleMakeupEffectController =
                    MaleMakeupEffectController(
                        it,
                        MaleMakeupEffectController.MakeupEffectProvider {
                            sceneCallback?.let { bridge ->
                                EffectDataManager.getEffectById(
                                    bridge.makeupId.toString()
                                )
                            }
                        })
                it.setFilterListener(maleMakeupEffectController)
            }
        }

        // The open result goes out through runOnReady. A failure while deferral is on is queued
        // instead of delivered.
        override fun onCameraOpenResult(success: Boolean) {
            TraceRecorder.traceOpenCameraSuccess()
            renderDispatcher.runOnReady(Runnable {
                // Only a failure is held back while deferral is on; a success always reaches the
                // listener at once. The makeup listener below is rebuilt on every call either way.
                if (!success && deferTasks.get()) {
                    pendingTasks.add(Runnable { fragmentCallback?.onCameraOpenResult(success) })
                } else {
                    fragmentCallback?.onCameraOpenResult(success)
                }
                effectServer?.let {
                    val maleMakeupEffectController = MaleMakeupEffectController(
                        it,
                        MaleMakeupEffectController.MakeupEffectProvider {
                            sceneCallback?.let { bridge ->
                                EffectDataManager.getEffectById(
                                    bridge.makeupId.toString()
                                )
                            }
                        })
                    it.setFilterListener(maleMakeupEffectController)
                }
            })
        }

        override fun onCameraSwitched(front: Boolean) {
            cameraHelper?.forceFaceAttrDetection()
            fragmentCallback?.onCameraSwitched(front)
            shakeDetector?.markActivity(front)
        }

        // Posting to the main-looper handler keeps the focus animation on the main thread,
        // whichever thread reports the focus point.
        override fun focusPoint(x: Float, y: Float) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    focusView?.startFocus(x, y)
                }
            })
        }

        override fun onDrawFrame() {
            fragmentCallback?.onDrawFrame()
        }
    }

    /**
     * An activity host builds the helper, the effect manager and the dispatcher context right
     * away, which requires hostContext to be an Activity. Because of the null checks in both init
     * methods, the later calls in onCreate then do nothing.
     */
    init {
        TimingHolder.getCallback()?.setPreOpenCamera(isActivityHost)
        TimingHolder.getCallback()?.recordPureCameraCreateTime(System.currentTimeMillis())
        if (isActivityHost) {
            initCameraHelper(hostContext as Activity)
            initEffectManager(hostContext as Activity)
            renderDispatcher.initWithContext(hostContext)
        }
    }

    private val outerGestureListener: TouchableEffectBgLayout.OuterGestureListener =
        object : TouchableEffectBgLayout.OuterGestureListener {
            // The gesture reports a scale that is cumulative from the start of the pinch, but the
            // effect server is sent only the step since the last callback. For example, callbacks
            // of 1.2 then 1.5 send 1.2 and then 1.25. onScaleEnd resets this to 1 so the next
            // pinch starts from scratch.
            private var lastScale = 1f

            // The lift point is mapped into effect space and sent with action code 2. onDown sends
            // action 0 in the same way.
            override fun onUp(event: MotionEvent?): Boolean {
                Logger.debug(TAG, "onUp")
                if (event != null) {
                    val pair = CropCalculator.calculateCropRatio(
                        touchEffectBg?.height,
                        touchEffectBg?.width,
                        orientation,
                        event.x,
                        event.y
                    )
                    effectServer?.onFilterPoint(2, pair.first, pair.second, 2)
                }
                return false
            }

            // Unlike onDown and onUp, the tap is forwarded to the listener and sent to the effect
            // server using raw view coordinates, without mapping.
            override fun onSingleTap(event: MotionEvent?): Boolean {
                Logger.debug(TAG, "onSingleTap")
                if (event != null) {
                    fragmentCallback?.onTouchEvent(event)
                    effectServer?.onFilterPoint(2, event.x, event.y, 0)
                }
                return false
            }

            override fun onDown(event: MotionEvent?): Boolean {
                Logger.debug(TAG, "onDown e " + event?.x + " " + event?.y)
                Logger.debug(TAG, "onDown bg " + touchEffectBg?.width + " " + touchEffectBg?.height)
                if (event != null) {
                    val pair = CropCalculator.calculateCropRatio(
                        touchEffectBg?.height,
                        touchEffectBg?.width, orientation, event.x, event.y
                    )
                    Logger.debug(TAG, "onDown final pos " + pair.first + " " + pair.second)
                    effectServer?.onFilterPoint(0, pair.first, pair.second, 2)
                }
                return false
            }

            // The mapped end point gives the position. The step is mapped the same way, minus the
            // mapped origin (0,0), so any fixed offset of the mapping cancels out of the delta.
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                Logger.debug(TAG, "onScroll dx  = $distanceX dy = $distanceY")
                e2?.let {
                    val pair = CropCalculator.calculateCropRatio(
                        touchEffectBg?.height,
                        touchEffectBg?.width, orientation, it.x, it.y
                    )
                    // The scroll distance is mapped by the same function as a point, less the
                    // mapped origin, so the pan delta is in the same space as the position.
                    val distance = CropCalculator.calculateCropRatio(
                        touchEffectBg?.height,
                        touchEffectBg?.width, orientation, distanceX, distanceY
                    )
                    val origin = CropCalculator.calculateCropRatio(
                        touchEffectBg?.height,
                        touchEffectBg?.width, orientation, 0f, 0f
                    )
                    effectServer?.onPan(pair.first, pair.second, distance.first - origin.first, distance.second - origin.second, 1.0f)
                }
                return true
            }

            override fun onScale(scale: Float): Boolean {
                Logger.debug(TAG, "onScale $scale")
                effectServer?.onScale(scale / lastScale, 3.0f)
                lastScale = scale
                return true
            }

            override fun onScaleEnd(scale: Float): Boolean {
                Logger.debug(TAG, "onScaleEnd $scale")
                effectServer?.onScale(scale / lastScale, 3.0f)
                lastScale = 1f
                return true
            }

            // The angle is negated before it reaches the effect server. Unlike the scale handlers,
            // rotation is sent as given, with no per-step division.
            override fun onRotate(angle: Float): Boolean {
                effectServer?.onRotate(-angle, 6.0f)
                Logger.debug(TAG, "onRotation $angle")
                return true
            }

            override fun onRotateEnd(angle: Float): Boolean {
                effectServer?.onRotate(-angle, 6.0f)
                Logger.debug(TAG, "onRotationEnd $angle")
                return false
            }

            // The pointer's x and y are overwritten in place with mapped coordinates before
            // forwarding, so the caller's VETouchPointer is changed.
            override fun onPointer(pointer: VETouchPointer?, event: MotionEvent?) {
                pointer?.let {
                    event?.let {
                        val pair = CropCalculator.calculateCropRatio(
                            touchEffectBg?.height,
                            touchEffectBg?.width, orientation, pointer.x, pointer.y
                        )
                        pointer.x = pair.first
                        pointer.y = pair.second
                        effectServer?.onTouch(pointer, event.pointerCount)
                    }
                }
            }
        }

    private val multiTouchListener = object : TouchableEffectBgLayout.MultiTouchListener {
        override fun onMultiTouch(
            count: Int,
            pointerId: IntArray,
            eventType: IntArray,
            pointerX: FloatArray,
            pointerY: FloatArray,
            pointerPressure: FloatArray,
            pointerSize: FloatArray,
            timestamp: Long
        ) {
        }

        // This does nothing in the "creator_camera" scene, or before onCreateView has set
        // gestureBg. Otherwise the mapped point becomes the effect offset and a click is reported.
        // handleGesture also calls this.
        override fun onMultiTouchUp(x: Float, y: Float) {
            if (scene == "creator_camera") {
                return
            }
            if (gestureBg != null) {
                Logger.debug(TAG, "onTouchEnd")
                val pair = CropCalculator.calculateCropRatio(
                    touchEffectBg?.height,
                    touchEffectBg?.width,
                    orientation,
                    x,
                    y
                )
                effectManager!!.updateOffset(pair.first, pair.second)
                touchReportHelper.reportClick()
            }
        }

        // DOWN, UP and MOVE map to BEGAN, ENDED and MOVED. Any other action leaves the pointer's
        // event as VETouchPointer sets it by default. A null event is sent as the mapped point
        // (0,0) with pointer count 0.
        override fun processTouchEvent(event: MotionEvent?) {
            if (scene == "creator_camera") {
                return
            }
            if (gestureBg != null) {
                Logger.debug(TAG, "processTouchEvent")
                val pair = CropCalculator.calculateCropRatio(
                    touchEffectBg?.height,
                    touchEffectBg?.width,
                    orientation,
                    event?.x ?: 0.0f,
                    event?.y ?: 0.0f
                )
                val pointer = VETouchPointer()
                pointer.x = pair.first
                pointer.y = pair.second
                pointer.setForce(event?.pressure ?: 0.0f)
                pointer.setMajorRadius(30.0f)
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> pointer.setEvent(VETouchPointer.TouchEvent.BEGAN)
                    MotionEvent.ACTION_UP -> pointer.setEvent(VETouchPointer.TouchEvent.ENDED)
                    MotionEvent.ACTION_MOVE -> pointer.setEvent(VETouchPointer.TouchEvent.MOVED)
                }
                effectManager!!.onTouch(pointer, event?.pointerCount ?: 0)
            }
        }
    }

    /**
     * A scene attached with setSceneCallback gets these calls at points in the fragment lifecycle.
     * onCreate fires at the end of onCreate and onViewCreated at the end of onCreateView.
     * onVisible fires from setFragmentVisible and onEffectChanged when a capture finishes.
     * makeupId is read to look up the makeup effect.
     */
    interface SceneCallback {
        fun onVisible()
        fun onCreate()
        fun onViewCreated()
        val makeupId: Long
        fun onEffectChanged()
    }

    /**
     * Sensor focus defaults to on when there is no camera state yet. This runs in onCreate after
     * initCameraHelper, so the detector is given the live helper.
     */
    private fun setupShakeDetector() {
        val strategy = cameraState?.optionStore?.sensorFocusEnabled?.value ?: true
        Logger.debug(TAG, "sensor strategy:$strategy")
        shakeDetector =
            ShakeDetector(cameraHelper, CoreCamera.instance.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager, strategy)
    }

    fun adjustEffectLevel(detailType: Int, tag: String, level: Float) {
        effectManager?.updateEffectParam(detailType, tag, level)
    }

    /**
     * This empties the camera container and fills it with a full-size ImageView. onResume later
     * draws the cached preview bitmap into it.
     */
    private fun setupPreviewImage() {
        cameraContainer?.removeAllViews()
        previewImage = ImageView(context)
        cameraContainer?.addView(
            previewImage!!,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 是否能触发对焦
     * @return 能 true， 不能 false
     */
    private fun canFocus(): Boolean {
        // Focus needs a helper with a preview surface, and the shared focusEnabled flag must be
        // on.
        return (cameraHelper != null) && (cameraHelper!!.previewSurface != null) && focusEnabled
    }

    /**
     * 是否能触发测光
     * @return 能 true， 不能 false
     */
    private fun canMeter(): Boolean {
        return true
    }

    /**
     * Only width, height and the top and bottom margins are compared, so layouts that differ only
     * in left or right margins count as the same. Either side being null means they differ.
     */
    private fun isSameLayout(
        layoutParams1: RelativeLayout.LayoutParams?,
        layoutParams2: RelativeLayout.LayoutParams?
    ): Boolean {
        return layoutParams1 != null && layoutParams2 != null
                && layoutParams1.height == layoutParams2.height
                && layoutParams1.width == layoutParams2.width
                && layoutParams1.topMargin == layoutParams2.topMargin
                && layoutParams1.bottomMargin == layoutParams2.bottomMargin
    }

    /**
     * The visible flag is set before the dispatcher is told it is ready and before the preview and
     * texture render resume. The helper must already exist.
     */
    private fun applyVisibility(deleteLastFragment: Boolean) {
        //渲染事件分发器层处于可以“执行”状态
        fragmentVisible = true
        renderDispatcher.onReady()
        cameraHelper!!.resumePreview()
        cameraHelper!!.updatePreviewLayout()
        cameraHelper!!.resumeTextureRender(deleteLastFragment)
    }

    override fun isRecorderReady(): Boolean {
        return CameraSessionManager.cameraSession.videoEditor.isCameraReady()
    }

    override fun clearCallbacks() {
        cameraHelper?.clearCallbacks()
    }

    override fun startPreview() {}

    /**
     * This returns the helper's frameInterval, or -1 when no helper exists.
     */
    override fun getPreviewRatio(): Int {
        return cameraHelper?.frameInterval ?: -1
    }

    override fun getSceneName(): String {
        return scene
    }

    fun getCameraView(): CameraView? {
        return cameraHelper?.getCameraView()
    }

    override fun getCameraController(): CameraController {
        return cameraHelper!!.getCameraSupplier()
    }

    fun getPreviewImage(): ImageView? {
        return previewImage
    }

    fun getLayoutRes(): Int {
        return R.layout.layout_basic_camera_fragment
    }

    // 获取相机状态
    val cameraState: CameraState?
        get() = cameraHelper?.getCameraState()

    /**
     * A scene bound to wait for the camera enters before the camera has opened its state; until
     * then the state is a fresh one, as the camera session's own before any scene.
     */
    override fun getCurrentCameraState(): CameraState = cameraState ?: CameraState()

    override fun bindUiComponent(
        cameraControlBarPresenter: ControlBarPresenter<*>,
        cameraViewPresenter: CameraViewPresenter
    ) {
        cameraHelper?.bindPresenters(cameraControlBarPresenter, cameraViewPresenter)
    }

    override fun getRecorder(): VERecorder? {
        return cameraHelper!!.getVeRecorder()
    }

    fun clearEffectTips() {
        fragmentCallback?.onEffectApplied(null, 0L, false)
    }

    fun enableTouchable() {
        touchEffectBg!!.setEnableTouchable(true)
        fragmentCallback?.setRecordingEnabled(true)
    }

    fun disableTouchable() {
        touchEffectBg!!.setEnableTouchable(false)
        fragmentCallback?.setRecordingEnabled(false)
    }

    override fun isCameraReady(): Boolean {
        return cameraHelper!!.isCameraReady()
    }

    /**
     * Same value as getPreviewRatio, the name the publish camera calls.
     */
    override fun getPreviewState(): Int = getPreviewRatio()

    /**
     * This asks the helper to switch to the side opposite the one it reports now. For example, if
     * the front camera is active, it passes false.
     */
    override fun switchCamera() {
        cameraHelper?.switchCamera(!cameraHelper!!.isFrontCamera())
    }

    override fun isFrontCamera(): Boolean? {
        return cameraHelper?.isFrontCamera()
    }

    override fun stopPreview() {
        cameraHelper!!.resumePreview()
    }

    override fun getDirection(): Int {
        return CameraMonitor.getDirection()
    }

    /**
     * Only ratio code 3 is applied here, and only while visible with the new-ratio config off. In
     * every other case the call changes nothing.
     */
    override fun setPreviewLayout(previewRadio: Int, lp: RelativeLayout.LayoutParams) {
        if (previewRadio == 3 && fragmentVisible && !CameraConfig.isNewRatioEnabled()) {
            if (cameraContainer != null) {
                cameraContainer!!.layoutParams = lp
            }
        }
    }

    override fun isGestureArEnabled(): Boolean = cameraHelper!!.isReady()

    /**
     * The layout is reapplied if any of these hold: the ratio code changed, no layout has been
     * stored yet, the new params differ in size or vertical margins, or the code is 2, which
     * always reapplies. The new params go to both the container and gestureBg before
     * setPreviewRatio runs.
     */
    override fun updateCameraRatio(
        previewRadio: Int,
        lp: RelativeLayout.LayoutParams,
        isEffectSetting: Boolean,
        misTakeOrientationFix: Boolean,
        rect: RectF
    ) {
        if (orientation != previewRadio || this.layoutParams == null || !isSameLayout(
                lp,
                this.layoutParams
            ) || orientation == 2
        ) {
            orientation = previewRadio
            this.layoutParams = lp
            cameraContainer?.layoutParams = lp

            // On large screens the container's parent gets a white background. Its first child is
            // resized to the same width and height, and the update is posted so it lands after the
            // current layout pass.
            if (CoreCamera.instance.settingsContext?.isLargeScreen() == true) {
                (cameraContainer?.parent as View).setBackgroundColor(Color.WHITE)
            }
            gestureBg?.layoutParams = lp
            orientation = previewRadio
            cameraHelper!!.setPreviewRatio(orientation, isEffectSetting, fragmentVisible, rect)

            if (CoreCamera.instance.settingsContext?.isLargeScreen() == true) {
                val childAt = cameraContainer?.getChildAt(0)
                val childParams = childAt?.layoutParams as FrameLayout.LayoutParams
                childParams.height = lp.height
                childParams.width = lp.width
                cameraContainer?.post(
                    Runnable {
                        cameraContainer?.getChildAt(0)?.layoutParams = childParams
                    }
                )
            }

            // Under the old ratio config with code 2, the helper is given the padding from the
            // shade's target rectangle top, measured from the container's top margin. For example,
            // a target top of 300 and a top margin of 120 give 180.
            if (!CameraConfig.isNewRatioEnabled()) {
                if (orientation == 2 && getCameraView() != null) {
                    val cameraParent = cameraContainer?.layoutParams as RelativeLayout.LayoutParams
                    if (cameraHelper != null && cameraHelper!!.isInited()) {
                        Logger.info(
                            TAG,
                            "cameraHelper!!.ratioCompatUi, targetRectTopHeight = "
                                    + CameraShadeView.getTargetRectTopFloat()
                                    + ",this = "
                                    + getCameraView()!!
                                .getCameraShaderView()
                        )
                        val currentTargetRectPos =
                            CameraShadeView.getTargetRectTopFloat() - cameraParent.topMargin
                        cameraHelper!!.updatePadding(
                            currentTargetRectPos.toFloat(),
                            misTakeOrientationFix,
                            cameraParent.height
                        )
                    }
                }
            }
        }
    }

    fun setSceneCallback(callback: SceneCallback) {
        this.sceneCallback = callback
    }

    override fun setPreviewCallback(callback: CameraSupplier.PreviewDataCallback) {
        cameraHelper?.setPreviewCallback(callback)
    }

    override fun setSceneUiCallback(cameraStateLifeCycle: SceneUiCallback) {
        cameraHelper?.setStateLifeCycle(cameraStateLifeCycle)
    }

    override fun takePicture(listener: RecorderCallback) {
        CameraReporter.enterFromPage = CameraSessionManager.getCurrentSceneType().reportName
        cameraHelper!!.takePicture(listener)
    }

    override fun setEventListener(listener: CameraEventListener) {
        fragmentCallback = listener
    }

    /**
     * Recording starts through the helper, wrapped in RecordResultCallback, and the shake detector
     * then enters its recording mode. stopRecord switches it back.
     */
    override fun startRecord(callback: RecordConfigListener) {
        cameraHelper!!.startRecord(RecordResultCallback(callback))
        shakeDetector?.startRecording()
    }

    override fun startRecord(
        callback: RecordConfigListener,
        origDegrees: Int,
        phoneDirection: Int,
        isPictureInPicture: Boolean,
        speed: Float,
        isRequestedRotation: Boolean,
        startX: Float,
        startY: Float
    ) {
        cameraHelper!!.startRecord(
            RecordResultCallback(callback),
            origDegrees,
            phoneDirection,
            isPictureInPicture,
            speed,
            isRequestedRotation,
            startX,
            startY
        )
        shakeDetector?.startRecording()
    }

    override fun setFlashMode(flashMode: FlashMode) {
        cameraHelper?.setFlashMode(flashMode)
    }

    override fun stopRecord(enabled: Boolean, callback: RecordConfigListener) {
        CameraReporter.enterFromPage = CameraSessionManager.getCurrentSceneType().reportName
        cameraHelper!!.stopRecord(RecordResultCallback(callback))
        shakeDetector?.stopRecording()
    }

    /**
     * In debug builds, the "disable_effect" setting of 1 drops every effect, and CameraDebugConfig
     * can also drop single effects. Type 22 is always ignored. For type 15, an AR flag of 1 binds
     * the effect manager to the view lifecycle. Without that flag the sensor is stopped instead.
     */
    override fun setEffectData(info: EffectInfo2) {
        if (CameraDebugConfig.isDebugEnabled()) {
            //debug 下关闭贴纸
            val disableEffect = CameraDebugConfig.intSettings["disable_effect"]
            if (disableEffect != null && disableEffect == 1) {
                Logger.error(TAG, "force to disable all effect")
                return
            }
            if (CameraDebugConfig.isEffectDisabled(info)) {
                Logger.error(TAG, "disable current effect " + info.detailType)
                return
            }
        }
        if (info.detailType == 22) {
            return
        }
        if (info.detailType == 15 && info.arStickerFlag == 1) {
            if (effectManager != null) {
                effectManager!!.bindLifecycle(viewLifecycleOwner)
            }
            touchEffectBg?.setIsArSticker(true)
        } else if (info.detailType == 15) {
            effectManager?.stopSensor()
            touchEffectBg?.setIsArSticker(false)
        }
        // A non-empty id is recorded in the session under its type before the effect is applied,
        // so setRatio can later remove it.
        if (!info.effectId.isEmpty()) {
            CameraSessionManager.putEffect(info.detailType, info.effectId.toLong())
        }
        EffectTouchReportHelper.resetStickerSwitchAction()
        effectManager!!.onEffectResult(info)

        if (!info.effectId.isEmpty()) {
            FpsReporter.getInstance()
                .recordFeature(info.detailType, info.effectId.toLong())
        }
        Logger.info(TAG, " applyEffect info :  type:" + info.detailType + ", id:" + info.effectId)
        // For stickers, the touch mode and tip are decided on the main thread. A tip with content
        // and a positive duration is shown only when the sticker id differs from lastArEffectId.
        // Otherwise the proxy's effect name is shown for 3000 ms under the same condition. When
        // neither applies, tips are cleared.
        if (info.detailType == 15) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    EffectTouchReportHelper.setTouchable(info.touchableFlag == 1)
                    if (info.touchableFlag == 1) {
                        enableTouchable()
                        touchReportHelper.setLookInfo(
                            info.remarkName,
                            info.effectId.toLong()
                        )
                    } else {
                        disableTouchable()
                    }
                    if (!TextUtils.isEmpty(info.tipContent) && info.tipDuration > 0) {
                        if (lastArEffectId != info.effectId.toLong()) {
                            fragmentCallback?.onEffectApplied(info.tipContent, info.tipDuration.toLong(), true)
                        }
                    } else if (ProxyHolder.getProxy().isEffectValid(info)) {
                        val effectName = ProxyHolder.getProxy().getEffectName(info)
                        if (!TextUtils.isEmpty(effectName) && lastArEffectId != info.effectId.toLong()) {
                            fragmentCallback?.onEffectApplied(effectName, 3000L, true)
                        }
                    } else {
                        clearEffectTips()
                    }
                    lastArEffectId = info.effectId.toLong()
                }
            })
        } else if (info.detailType == 5) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    if (ProxyHolder.getProxy().isEffectValid(info)) {
                        val effectName = ProxyHolder.getProxy().getEffectName(info)
                        if (!TextUtils.isEmpty(effectName) && lastOtherEffectId != info.effectId.toLong()) {
                            fragmentCallback?.onEffectApplied(effectName, 3000L, true)
                        }
                    } else {
                        clearEffectTips()
                    }
                    lastOtherEffectId = info.effectId.toLong()
                }
            })
        }
    }

    override fun setExposure(value: Float, level: Int) {
        cameraHelper?.setExposure(value, level)
    }

    override fun setLengthCallback(lengthCallback: (Int) -> Unit) {
        effectManager?.registerLengthCallback(lengthCallback)
    }

    /**
     * The text-length listener under CameraHandle's first name; null leaves the current one.
     */
    override fun setProgressListener(listener: ((length: Int) -> Unit)?) {
        listener?.let { setLengthCallback(it) }
    }

    override fun applyStoredLevels(detailType: Int, effectId: Long) {
        effectManager?.updateSetPercentage(detailType, effectId)
    }

    override fun setEffectLevel(effectId: Long, level: Int) {
        effectManager!!.setEffectPercentage(effectId, level)
    }

    override fun bindCameraView(cameraView: CameraView) {
        cameraHelper?.setCameraView(cameraView)
    }

    override fun updateParams(
        scene: String,
        cameraParams: CameraRatioConfig?,
        cameraUiParams: CameraUiParams?
    ) {
        cameraHelper?.updateParams(scene, cameraParams, cameraUiParams)
    }

    override fun switchScene(scene: String, cameraState: CameraState) {
        cameraHelper?.switchScene(scene, cameraState)
    }

    override fun runWhenReady(initCallback: () -> Unit) {
        cameraHelper?.setInitCallback(initCallback)
    }

    fun refreshCamera() {
        cameraHelper?.detachPreview()
    }

    /**
     * Raw screen coordinates are shifted up by the container's top margin. For example, rawY 900
     * with a 150 px margin gives y 750. The container's params must be
     * RelativeLayout.LayoutParams.
     */
    private fun getRawTouchPoint(event: MotionEvent): Point {
        val layoutParams = cameraContainer!!.layoutParams as RelativeLayout.LayoutParams
        val topMargin = layoutParams.topMargin
        return Point(
            event.rawX.toInt(), event.rawY.toInt() - topMargin
        )
    }

    /**
     * The helper is built and started only once. The dispatcher is bound to it in the same step,
     * so later calls reuse the first instance.
     */
    private fun initCameraHelper(activity: Activity) {
        Logger.debug("BaseCameraControlBar", "init CameraHelper")
        if (cameraHelper == null) {
            cameraHelper =
                CameraHelper(activity, scene, reportHelper, cameraEventListener)

            cameraHelper!!.start()
            renderDispatcher.bindCameraHelper(cameraHelper!!)
        }
    }

    /**
     * EffectRestorer is bound into the helper so the helper can reach the presenter. This
     * dereferences cameraHelper, so initCameraHelper must have run first.
     */
    private fun initEffectManager(activity: Activity) {
        if (effectManager == null) {
            effectManager = EffectPresenter(activity.applicationContext, mainHandler)
            cameraHelper!!.bindBinder(
                EffectRestorer(
                    effectManager!!
                )
            )
        }
    }

    /**
     * The session is cleared only when a helper exists and reports itself initialized.
     */
    override fun clearSession() {
        if (cameraHelper != null) {
            if (cameraHelper!!.isInited()) {
                cameraHelper?.clearSession()
            }
        }
    }

    /**
     * When none of the three high-quality capture modes is enabled, the 2x type falls back to 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: Activity = requireActivity()
        initCameraHelper(activity)
        initEffectManager(requireActivity())
        setupShakeDetector()
        if (!HqTakePictureHelper.isHqWithXEnabled()
            && !HqTakePictureHelper.isHqWith2xEnabled()
            && !HqTakePictureHelper.isHqWithVideoEnabled()
        ) {
            HqTakePictureHelper.setHq2xType(1)
        }
        sceneCallback?.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(getLayoutRes(), container, false)
        rootLayout = view.findViewById(R.id.rl_camera_fragment_root)
        cameraContainer = view.findViewById(R.id.camera_container)
        touchEffectBg = view.findViewById(R.id.rl_touch_effect_background)
        gestureBg = view.findViewById(R.id.rl_empty_background)
        focusView = view.findViewById(R.id.iv_focus_anim_view)
        vipWatermarkLayout = view.findViewById(R.id.rl_vip_watermark_layout)
        vipWatermarkText = view.findViewById(R.id.tv_vip_watermark_text)
        // The watermark image is looked up in the parent container, not in the inflated view. It
        // is styled only when settings give a positive resource id.
        val vipWatermarkImage = container?.findViewById<ImageView>(R.id.iv_vip_watermark)
        val settings = CoreCamera.instance.settingsContext
        if (settings != null && settings.getVipWatermarkRes() > 0 && vipWatermarkImage != null) {
            vipWatermarkImage.setBackgroundResource(settings.getVipWatermarkRes())
        }
        if (layoutListener != null) {
            cameraContainer!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        // Layout params stored by an earlier updateCameraRatio, and a gesture callback set before
        // the view existed, are reapplied to the new views here.
        if (layoutParams != null) {
            cameraContainer?.layoutParams = layoutParams
        }
        touchEffectBg!!.setOnMultiTouchListener(multiTouchListener)
        touchEffectBg!!.setOuterGestureLsn(outerGestureListener)
        if (gestureListener != null) {
            gestureBg!!.setGestureLsn(gestureListener!!)
        }

        setupPreviewImage()

        // The dispatcher gets the container after setupPreviewImage has refilled it.
        renderDispatcher.attachView(cameraContainer!!)

        sceneCallback?.onViewCreated()
        return view
    }

    /**
     * With instantiate-on-shutter on, only a hidden fragment without a child in non-debug mode
     * fully pauses the helper; other cases pause only the preview. With the flag off, the preview
     * is paused only when there is a child and either no settings or debug mode; otherwise the
     * helper pauses. Texture rendering pauses with child == null either way.
     */
    override fun setFragmentInvisible(child: Fragment?) {
        Logger.error(
            TAG,
            "onFragmentInvisible child fragment is null? " + (child == null)
        )
        fragmentVisible = false
        if (FeatureFlags.isInstantiateOnShutter()) {
            if (child == null) {
                if (CoreCamera.instance.settingsContext != null
                    && !CoreCamera.instance.settingsContext!!.isDebugMode()
                ) {
                    cameraHelper?.onPause()
                } else {
                    cameraHelper?.pausePreview()
                }
            } else {
                cameraHelper?.pausePreview()
            }
        } else {
            if (child != null && (CoreCamera.instance.settingsContext == null
                        || CoreCamera.instance.settingsContext!!.isDebugMode())
            ) {
                cameraHelper?.pausePreview()
            } else {
                cameraHelper?.onPause()
            }
        }
        cameraHelper?.pauseTextureRender(child == null)
        shakeDetector?.stopListening()
    }

    override fun deleteLastFragment() {
        cameraHelper?.deleteLastFragment()
    }

    override fun onPause() {
        cameraHelper?.checkSecurityStrategy()
        super.onPause()
    }

    /**
     * The cached preview bitmap goes into the placeholder image, and effect parameter updates are
     * listened for until onStop.
     */
    override fun onResume() {
        super.onResume()
        PreviewBitmapCache.showCachedBitmap(previewImage)
        EffectParamManager.addListener(adjustDataListener)
    }

    override fun onStop() {
        super.onStop()
        EffectParamManager.removeListener(adjustDataListener)
    }

    /**
     * This assumes a helper exists, which holds once onCreate or the activity-host constructor has
     * run.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraHelper!!.onDestroy()
        cameraHelper!!.clearReferences()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onCameraHidden() {
        cameraHelper?.release()
    }

    override fun startZoom(scale: Float) {
        cameraHelper?.startZoom(scale)
    }

    override fun setMirrorEnabled(enabled: Boolean) {
        effectManager?.setFaceFlag(enabled)
    }

    fun dispatchFocusTouch(event: MotionEvent) {
        if (gestureBg != null) {
            val pair = CropCalculator.calculateCropRatio(
                touchEffectBg?.height,
                touchEffectBg?.width, orientation, event.x, event.y
            )
            effectManager?.updateOffset(pair.first, pair.second)
        }
    }

    /**
     * canMeter always returns true here, so every event starts the focus animation and reaches
     * focusAtTouch.
     */
    override fun dispatchMotionEvent(event: MotionEvent) {
        if (canFocus() || canMeter()) {
            focusView!!.startFocus(event.x, event.y)
            focusAtTouch(event)
        }
    }

    override fun setGestureLsn(listener: GestureBgLayout.GestureCallback?) {
        gestureListener = listener
        gestureBg?.setGestureLsn(listener)
    }

    /**
     * The back camera is used for focusing only when canFocus holds. The front camera always
     * meters. Screen density falls back to 3 when no context is attached. For example, a
     * front-camera tap meters even when the preview surface is missing.
     */
    fun focusAtTouch(event: MotionEvent) {
        val rawTouchPoint = getRawTouchPoint(event)

        val width = cameraContainer!!.width
        val height = cameraContainer!!.height
        val density = context?.resources?.displayMetrics?.density ?: 3f
        // 对焦优先于测光
        if (canFocus() && !cameraHelper!!.isFrontCamera()) {
            cameraHelper!!.focusAt(rawTouchPoint, width, height, density, true, false)
            reportHelper.reportEvent("touch_auto_focus")
        } else if (canMeter() && cameraHelper!!.isFrontCamera()) {
            cameraHelper!!.focusAt(rawTouchPoint, width, height, density, false, true)
            reportHelper.reportEvent("touch_auto_metring")
        }
    }

    override fun setRotation(rotate: Float) {
        effectManager?.setTilt(rotate)
    }

    override fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener?) {
        previewRadioListener = listener
    }

    override fun handleGesture(event: MotionEvent) {
        multiTouchListener.onMultiTouchUp(event.x, event.y)
    }

    override fun switchLight(enabled: Boolean, force: Boolean) {
        cameraHelper?.switchLight(enabled, force)
    }

    override fun setBgBlur(isOn: Boolean, blurLevel: Float) {
        effectManager?.updateIntensity(isOn, blurLevel)
    }

    override fun setFilterByName(enabled: Boolean, vipText: String?) {
        if (enabled) {
            vipWatermarkText?.text = vipText
            vipWatermarkLayout?.visibility = View.VISIBLE
        } else {
            vipWatermarkLayout?.visibility = View.GONE
        }
    }

    override fun setEffectText(text: String?) {
        cameraHelper?.setEffectText(text.orEmpty())
    }

    override fun setFrameRate(frameRate: Int) {
        cameraHelper?.setFrameRate(frameRate)
    }

    override fun setSoundEnabled(enabled: Boolean) {
        effectManager?.setMaleMakeupState(enabled)
    }

    override fun setBeautyEnabled(enabled: Boolean) {
        gestureBg?.setUsingGestureEffect(enabled)
    }

    /**
     * The counterpart of setFragmentInvisible. deleteLastFragment drops the last recorded fragment.
     */
    override fun setFragmentVisible(deleteLastFragment: Boolean) {
        Logger.error("camtrace", "pureCameraFragment onFragmentVisible")
        applyVisibility(deleteLastFragment)
        shakeDetector?.startListening()
        sceneCallback?.onVisible()
    }

    override fun hasFrontFlash(): Boolean {
        return cameraHelper!!.hasFrontFlash()
    }

    override fun getVideoFragments(): Array<String>? {
        return cameraHelper?.getVideoFragments()
    }

    /**
     * Turning deferral off copies and clears the queue while holding the Vector's own lock, the
     * same lock its add uses. The tasks then run outside that lock, so a task can queue more work
     * without blocking. Turning deferral on only sets the flag.
     */
    fun setTaskDeferred(deferred: Boolean) {
        deferTasks.set(deferred)
        if (!deferTasks.get()) {
            val tasks = synchronized(pendingTasks) {
                val copy = ArrayList<Runnable>(pendingTasks)
                pendingTasks.clear()
                copy
            }
            for (task in tasks) {
                task.run()
            }
        }
    }

    /**
     * This cancels the effect of that type and removes it from the session. For AR stickers (15),
     * it also stops the sensor, resets lastArEffectId to -1, and on the main thread turns off
     * touch and gesture effects and clears tips.
     */
    override fun setRatio(ratio: Int) {
        effectManager!!.cancelEffect(ratio)
        CameraSessionManager.removeEffect(ratio)
        if (ratio == 15) {
            touchEffectBg?.setIsArSticker(false)
            effectManager?.stopSensor()
            lastArEffectId = -1
            mainHandler.post(object : Runnable {
                override fun run() {
                    disableTouchable()
                    gestureBg?.setUsingGestureEffect(false)
                    clearEffectTips()
                }
            })
        }
    }

    companion object {
        /**
         * This is held in the companion, so every fragment instance shares the same focus switch
         * through canFocus.
         */
        private var focusEnabled = true

        val codeFirst = 32

        val codeSecond = 4610

        val codeThird = 17

        val codeFourth = 3

        /**
         * The annotations target android.util.Log's method e. The message is passed through
         * LogTextFormatter.filterPath before it is logged at error level.
         */
        @Proxy("e")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logError(tag: String, msg: String): Int {
            return Log.e(tag, LogTextFormatter.filterPath(msg))
        }
    }
}
