/*
 * Hosts the camera preview and turns touch, gesture, layout and lifecycle calls into work for a
 * camera controller, a parameter controller, a recorder helper and an effect server. The
 * controllers and recorder helper are built in onCreate, and views and gesture listeners are set
 * up in onCreateView. The effect server arrives later through the controller's event callback, so
 * effect calls made before then are skipped. Touch positions are normalized by convertTouchPoint
 * using the screen type that updateLayout stores. Event bus listeners registered in onCreate and
 * onCreateView are unregistered in onDestroy, and effect and tip UI changes are posted to the main
 * thread.
 */
package com.lemon.faceu.plugin.camera.basic

import android.content.Context
import android.graphics.Point
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.sensor.ExtSensorData
import com.bytedance.corecamera.ui.view.CameraView
import com.lemon.dataprovider.IEffectInfo
import com.lemon.faceu.common.config.DeviceConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.events.PreviewImageEvent
import com.lemon.faceu.common.ttsettings.SettingsManager
import com.lemon.faceu.common.ttsettings.module.SensorFocusSettingEntity
import com.lm.components.utils.DensityUtils as UiUtils
import com.lemon.faceu.plugin.vecamera.config.DefaultEffectConfig
import com.lemon.faceu.plugin.vecamera.service.effect.CameraEffectServer
import com.lemon.faceu.plugin.vecamera.task.EffectCenter
import com.lemon.faceu.plugin.camera.basic.cover.CameraEventBus
import com.bytedance.corecamera.CameraConfigHolder
import com.bytedance.corecamera.CameraController
import com.lemon.faceu.plugin.camera.basic.sub.CameraParamController
import com.lemon.faceu.plugin.camera.basic.sub.CameraStateListener
import com.lemon.faceu.plugin.camera.basic.sub.CameraStatsReporter
import com.bytedance.corecamera.record.RecordCallback
import com.lemon.faceu.plugin.camera.basic.sub.makeup.MakeupEffectListener
import com.lemon.faceu.plugin.camera.basic.sub.task.CameraPluginHolder
import com.lemon.faceu.plugin.camera.basic.sub.task.CameraPluginTask
import com.lemon.faceu.plugin.camera.basic.sub.veeffect.VeEffectTask
import com.lemon.faceu.plugin.camera.frag.EffectTouchReportHelper
import com.bytedance.corecamera.camera.helper.HqTakePictureHelper
import com.bytedance.corecamera.ui.view.GestureBgLayout
import com.lemon.faceu.plugin.camera.misc.ScreenMode
import com.lemon.faceu.plugin.camera.recorder.CameraRecorderHelper
import com.bytedance.corecamera.camera.toucheffect.TouchableEffectBgLayout
import com.draletro.beauty.event.base.BaseEvent as Event
import com.draletro.beauty.event.base.EventBus as EventCenter
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.camera.R
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.uimodule.widget.CameraFocusView
import com.lm.components.log.ComponentLogger
import com.lm.components.utils.StringUtils
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer

class PureCameraFragment : Fragment(), ICameraFragment, ICameraFragmentExt {

    private var cameraView: CameraView? = null
    private var uiCallback: CameraUiCallback? = null
    private var effectServer: CameraEffectServer? = null
    private var cameraContainer: ViewGroup? = null
    private var rootLayout: RelativeLayout? = null
    private var cameraNewContainer: ViewGroup? = null
    private var touchEffectBgLayout: TouchableEffectBgLayout? = null
    private var gestureBgLayout: GestureBgLayout? = null
    private var containerLayoutParams: RelativeLayout.LayoutParams? = null
    private var gestureListener: GestureBgLayout.OuterGestureListener? = null
    private var focusView: CameraFocusView? = null
    private var cameraController: CameraController? = null
    private var cameraRecorderHelper: CameraRecorderHelper? = null
    private var cameraSettingsController: CameraParamController? = null
    val TAG = "PureCameraFragment"
    /**
     * Starts at -1 until updateLayout runs; convertTouchPoint maps types 0 and 2 specially, and
     * screenMode counts 1 and 2 as wide screen.
     */
    private var screenType = -1
    /**
     * The same reporter instance goes to the camera controller and records touch focus and
     * metering actions here.
     */
    private var statsReporter = CameraStatsReporter()

    private val effectTouchReporter = EffectTouchReportHelper("normal")
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Receives callbacks from the camera controller and forwards them to the UI callback, the
     * recorder helper and the effect server.
     */
    private val cameraEventListener = object: CameraEventCallback {
        // Remembers which effect server already got the alternate makeup listener, so each server
        // gets it once.
        private var altListenerServer: CameraEffectServer? = null

        override fun focusPoint(x: Float, y: Float) {
            // The callback may arrive off the main thread, so the focus animation is started
            // through the main handler.
            mainHandler.post {
                focusView?.startAt(x, y)
            }
        }

        // Stores the new server, applies the default effect config, hands it to the parameter
        // controller and attaches the primary makeup listener; this needs initCameraController to
        // have built the parameter controller.
        override fun onEffectServerCreated(cameraEffectServer: CameraEffectServer) {
            effectServer = cameraEffectServer
            effectServer?.let {
                it.setEffectConfig(DefaultEffectConfig)
                cameraSettingsController!!.setEffectServer(it)
                it.addEffectListener(MakeupEffectListener(it, MaleMakeupInfoProvider))
            }
        }

        override fun onPreviewVisibility(visible: Boolean) {
            if (visible) {
                // When the preview shows, the viewport is re-sent from the container's current
                // layout params, so the effect area matches the container's top margin and size.
                val rl = (cameraContainer?.layoutParams as RelativeLayout.LayoutParams)
                updateViewport(0, rl.topMargin, rl.width, rl.height)
            }

            uiCallback?.onPreviewVisibility(visible)
            effectServer?.let {
                // Identity comparison: a different server instance gets its own alternate
                // listener, while repeated visibility changes on the same server add nothing.
                if (altListenerServer !== it) {
                    it.addEffectListener(MakeupEffectListener(it, MaleMakeupInfoProviderAlt))
                    altListenerServer = it
                }
            }
        }

        // When recording stops, the controller's recording state is reset before the UI and the
        // recorder helper hear of the change.
        override fun onRecordStateChanged(start: Boolean) {
            if (!start) {
                cameraController?.stopRecordingAndReset()
            }
            uiCallback?.onRecordStateChanged(start)
            cameraRecorderHelper?.onRecordStateChanged(start)
        }

        override fun onPreviewResumed() {
            uiCallback?.onPreviewResumed()
        }

        override fun onPreviewStopped() {
            uiCallback?.onPreviewStopped()
        }

        // The UI hears of the stop before the recorder helper is told to stop.
        override fun onRecordStopped() {
            uiCallback?.onRecordStopped()
            cameraRecorderHelper?.stopRecording()
        }

        override fun onRecordStarted() {
            uiCallback?.onRecordStarted()
        }
    }

    /**
     * On each preview image event, CameraEventBus refreshes the image view that onResume attached
     * to it.
     */
    private val eventCenterListener = object: EventListener() {
        override fun handleEvent(event: Event?): Boolean {
            CameraEventBus.refreshImageView(previewImageView)
            return false
        }

    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so device ID changes reach it for the
     * fragment's whole life.
     */
    private val deviceIdListener: EventListener = DeviceIdChangeListener()

    /**
     * A camera reset request pauses the controller; this needs onCreate to have built the
     * controller first.
     */
    private val resetCameraListener: EventListener = object: EventListener() {
        override fun handleEvent(event: Event): Boolean {
            cameraController!!.setPaused(true)
            return false
        }
    }

    private val touchListener = object: TouchableEffectBgLayout.MultiTouchListener {
        override fun onMultiTouch(activePointerCount: Int, pointerId: IntArray,
                                  eventType: IntArray, pointerX: FloatArray, pointerY: FloatArray, pointerPressure: FloatArray, pointerSize: FloatArray,
                                  time: Long) {
            // Multi-touch events are not handled here
        }

        // Runs only after onCreateView has found the gesture layout; the point is normalized
        // before the parameter controller gets it, and each such tap is reported as a click.
        override fun onSingleTouchUp(x: Float, y: Float) {
            gestureBgLayout?.let {
                ComponentLogger.d(TAG, "onTouchEnd")
                val pos = convertTouchPoint(x, y)
                cameraSettingsController!!.handleTouchUp(pos.first, pos.second)
                effectTouchReporter.reportClick()
            }
        }
    }

    companion object {

        /**
         * Companion values are shared by all instances; the getters expose them to other code as
         * read-only.
         */
        private var autoFocusEnabled = true
        private var sFocusAreaSize: Int = 32

        fun getFocusAreaSize(): Int {
            return this.sFocusAreaSize
        }
        private var sMeteringFlags: Int = 4610

        fun getMeteringFlags(): Int {
            return this.sMeteringFlags
        }
        private var sAeMode: Int = 17

        fun getAeMode(): Int {
            return this.sAeMode
        }
        private var sRetryCount: Int = 3

        fun getRetryCount(): Int {
            return this.sRetryCount
        }
    }

    private var previewImageView: ImageView? = null
    private var effectTouchable = false
    /**
     * Holds the resource whose tip was last handled; the starting -2L and the -1L set by mode 15
     * make the next effect count as new unless its resourceId equals that value.
     */
    private var currentResourceId = -2L
    /**
     * Set by onPreviewStart and cleared by onFragmentVisibilityChanged; updateLayoutForPreview
     * applies changes only while it is true.
     */
    private var isFragmentVisible = false
    private var previewRadioListener: VERecorder.VEPreviewRadioListener? = null

    val layoutId: Int
        get() = R.layout.layout_basic_camera_fragment

    /**
     * Maps a point in view pixels to 0..1 coordinates for the effect server. Before the touch
     * layout exists, width and height fall back to 1, which avoids division by zero but returns
     * the input unscaled.
     */
    fun convertTouchPoint(x: Float, y: Float): Pair<Float, Float> {
        val height = touchEffectBgLayout?.height?.toFloat() ?: 1f
        val width = touchEffectBgLayout?.width?.toFloat() ?: 1f

        when (screenType) {
            // The layout is treated as a crop of a 9:16 frame as tall as the view. Example: height
            // 1600 and width 720 give fullWidth 900 and leftOffset 90, so (0, 800) becomes (0.1,
            // 0.5).
            0 -> {
                val fullWidth = 9 * height / 16f
                val leftOffset = (fullWidth - (touchEffectBgLayout?.width?.toFloat() ?: 1f)) / 2f
                // 因为裁切位于中行，所以左右要各裁掉半边
                return Pair((x + leftOffset) / fullWidth, y / height)
            }
            // Both coordinates are divided by the width after y is shifted up by 64 dp. If 64 dp
            // is 192 px and the width is 1080, then y 732 maps to 540 / 1080 = 0.5.
            2 -> {
                val pixelDP64 = UiUtils.dpToPx(64f)
                return Pair(x / width, (y - pixelDP64) / width)
            }
            else -> {
                // Plain scaling by the layout size, e.g. (360, 800) on 720 by 1600 gives (0.5,
                // 0.5).
                return Pair(x / width, y / height)
            }
        }
    }

    /**
     * The controllers are built first because the event listeners and every later call dereference
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCameraController()

        // A high quality capture type is forced only when none of the three modes is already on,
        // so an existing choice is kept.
        if (!HqTakePictureHelper.isHighQualityWithXEnabled()
                && !HqTakePictureHelper.isHighQualityWith2xEnabled()
                && !HqTakePictureHelper.isHighQualityWithVideoEnabled()) {
            HqTakePictureHelper.setHighQualityWith2xType(1)
        }

        // With a known device ID the tasks are queued at once; otherwise DeviceIdChangeListener
        // queues them when the ID change event arrives.
        val deviceId = FuCore.getCore().deviceId
        if (deviceId.isNotEmpty()) {
            val taskQueue = (EffectCenter.getTaskQueue())
            taskQueue.addTask(VeEffectTask())
            CameraPluginHolder.getTaskQueue().addTask(CameraPluginTask())
        }

        EventCenter.getInstance().register("DeviceIDChangeEvent", deviceIdListener)

        EventCenter.getInstance().register(PreviewImageEvent.ID, eventCenterListener)
    }

    private fun initCameraController() {
        // Needs the fragment to be attached, since activity!! throws otherwise; the controller
        // gets the shared stats reporter and the event callback.
        cameraController = CameraController(activity!!, this, statsReporter, cameraEventListener)
        cameraController!!.initCameraController()
        cameraSettingsController = CameraParamController()
        cameraSettingsController!!.initialize(activity!!)
        // Sensor focus defaults to enabled when the settings entity is missing.
        val settingEntity = SettingsManager.getInstance().getSetting(SensorFocusSettingEntity::class.java)
        cameraRecorderHelper = CameraRecorderHelper(cameraController,
                FuCore.getCore().context.getSystemService(Context.SENSOR_SERVICE) as SensorManager,
                settingEntity?.enableSensorFocus ?: true)
    }

    override fun setVisibleToUser(isVisibleToUser: Boolean) {
        cameraSettingsController?.setVisibleToUser(isVisibleToUser)
    }

    override fun onCreateView(inflater: LayoutInflater, containView: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(layoutId, containView, false)
        screenMode
        rootLayout = rootView.findViewById(R.id.rl_camera_fragment_root)

        cameraContainer = rootView.findViewById(R.id.camera_container)
        cameraNewContainer = rootView.findViewById(R.id.camera_new_container)
        touchEffectBgLayout = rootView.findViewById(R.id.rl_touch_effect_background)
        gestureBgLayout = rootView.findViewById(R.id.rl_empty_background)
        focusView = rootView.findViewById(R.id.iv_focus_anim_view)

        // Layout params stored by an updateLayout call made before the view existed are applied to
        // the new container.
        containerLayoutParams?.let {
            cameraContainer?.layoutParams = it
        }

        // Taps come through the multi-touch listener, while gesture callbacks below are converted
        // to normalized points and sent to the effect server.
        touchEffectBgLayout!!.setOnMultiTouchListener(touchListener)
        touchEffectBgLayout!!.setOuterGestureLsn(object : TouchableEffectBgLayout.OuterTouchListener {

            // Last cumulative scale factor seen during the current pinch, so each scale event
            // sends only the change since the previous one.
            private var mLastScale = 1.0f

            // Sends the touch-down at the normalized position; nothing is sent without an effect
            // server or an event.
            override fun onDown(event: MotionEvent?): Boolean {
                ComponentLogger.d(TAG, "onDown e ${event?.x} ${event?.y}")
                ComponentLogger.d(TAG, "onDown bg ${touchEffectBgLayout?.width} ${touchEffectBgLayout?.height}")
                if (null != event) {
                    val pos = convertTouchPoint(event.x, event.y)
                    ComponentLogger.d(TAG, "onDown final pos ${pos.first} ${pos.second}")
                    effectServer?.sendTouchEvent(0, pos.first, pos.second, 2)
                }
                return false
            }

            override fun onUp(event: MotionEvent?): Boolean {
                ComponentLogger.d(TAG, "onUp")
                event?.let {
                    val pos = convertTouchPoint(event.x, event.y)
                    effectServer?.sendTouchEvent(2, pos.first, pos.second, 2)
                }
                return false
            }

            // The tap goes to the UI callback first and is then sent to the effect server with the
            // event's own coordinates.
            override fun onSingleTap(event: MotionEvent?): Boolean {
                ComponentLogger.d(TAG, "onSingleTap")
                if (null != event) {
                    uiCallback?.onSingleTap(event)
                    effectServer?.sendTouchEvent(2, event.x, event.y, 0)
                }
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                ComponentLogger.d(TAG, "onScroll dx  = $distanceX dy = $distanceY")

                if (null != e2) {
                    val pos = convertTouchPoint(e2.x, e2.y)
                    // Converting the distance alone would add the screen-type offset, so the
                    // converted origin is subtracted: in type 0, (dx + leftOffset) / fullWidth
                    // minus leftOffset / fullWidth leaves dx / fullWidth.
                    val delta = convertTouchPoint(distanceX, distanceY)
                    val origin = convertTouchPoint(0f, 0f)
                    effectServer?.sendPanEvent(pos.first, pos.second, delta.first - origin.first, delta.second - origin.second, 1f)
                }
                return true
            }

            override fun onScale(scaleFactor: Float): Boolean {
                ComponentLogger.d(TAG, "onScale $scaleFactor")
                // Example: factors 1.2 then 1.5 send 1.2 and then 1.25, since each is divided by
                // the previous factor.
                val scaleOffset = scaleFactor / mLastScale
                effectServer?.sendScaleEvent(scaleOffset, 3f)
                mLastScale = scaleFactor
                return true
            }

            override fun onScaleEnd(velocity: Float): Boolean {
                ComponentLogger.d(TAG, "onScaleEnd $velocity")
                // The end velocity is also sent relative to the last factor, and the factor is
                // reset to 1 so the next pinch starts fresh.
                effectServer?.sendScaleEvent(velocity / mLastScale, 3f)
                mLastScale = 1f
                return true
            }

            override fun onRotation(degree: Float): Boolean {
                // The angle is sent with its sign flipped, both during and at the end of a
                // rotation.
                effectServer?.sendRotateEvent(-degree, 6f)
                ComponentLogger.d(TAG, "onRotation $degree")
                return true
            }

            override fun onRotationEnd(degree: Float): Boolean {
                effectServer?.sendRotateEvent(-degree, 6f)
                ComponentLogger.d(TAG, "onRotationEnd $degree")
                return false
            }

            // Overwrites the given pointer's x and y with the normalized position of the event
            // before passing it, with the event's pointer count, to the effect server.
            override fun onTouchPointer(touchPoint: VETouchPointer?, event: MotionEvent?) {
                touchPoint?.let { point ->
                    event?.let {
                        val convert = convertTouchPoint(event.x, event.y)
                        point.setX(convert.first)
                        point.setY(convert.second)
                        effectServer?.sendTouchPointer(touchPoint, it.pointerCount)
                    }
                }
            }
        })
        // A listener set through setGestureLsn before the view existed is attached here; later
        // calls to setGestureLsn attach it directly.
        gestureListener?.let {
            gestureBgLayout!!.setGestureLsn(it)
        }
        gestureBgLayout?.setGestureLsn(gestureListener)

        // Registered on each view creation and unregistered in onDestroy.
        EventCenter.getInstance().register("ReqResetCameraAllEvent", resetCameraListener)
        initPreviewView()
        bindPreviewContainer(cameraContainer!!)
        return rootView
    }

    override fun setGestureLsn(mGestureLsn: GestureBgLayout.OuterGestureListener) {
        gestureListener = mGestureLsn
        gestureBgLayout?.setGestureLsn(gestureListener)
    }

    /**
     * Types 1 and 2 are wide screen and every other value, including -1 and 0, is full screen;
     * each has an HD variant chosen by the controller.
     */
    val screenMode: ScreenMode
        get() {
            if (1 != screenType && 2 != screenType) {
                return if (isHdEnabled) ScreenMode.HD_FullScreen else ScreenMode.FullScreen
            }
            return if (isHdEnabled) ScreenMode.HD_WideScreen else ScreenMode.WideScreen
        }

    private val isHdEnabled: Boolean
        get() = cameraController?.isHdEnabled() ?: false

    override fun onDestroy() {
        super.onDestroy()
        EventCenter.getInstance().unregister("ReqResetCameraAllEvent", resetCameraListener)
        EventCenter.getInstance().unregister("DeviceIDChangeEvent", deviceIdListener)
        EventCenter.getInstance().unregister(PreviewImageEvent.ID, eventCenterListener)
        cameraController!!.onDestroy()
    }

    override fun updateLayout(screen: Int, lp: RelativeLayout.LayoutParams, animate: Boolean) {
        // Repeated calls with the same screen type and an equal layout are ignored, except for
        // type 2, which is always reapplied.
        if (screenType == screen && containerLayoutParams != null && isSameLayout(lp, containerLayoutParams) && screenType != 2) {
            return
        }

        screenType = screen
        containerLayoutParams = lp
        cameraContainer?.layoutParams = lp
        gestureBgLayout?.layoutParams = lp
        screenType = screen
        // The controller hears of the new mode after the container and gesture layouts have their
        // new params; wide screen preparation follows only for type 2.
        cameraController!!.onScreenModeChanged(screenType, animate)

        if (screenType == 2) {
            cameraController!!.prepareWideScreen()
        }

        updateViewport(0, lp.topMargin, lp.width, lp.height)
    }

    /**
     * Compares only width, height and top and bottom margins, so a change in left or right margin
     * alone counts as the same layout; a null side gives false.
     */
    private fun isSameLayout(lp1: RelativeLayout.LayoutParams?, lp2: RelativeLayout.LayoutParams?): Boolean {
        if (null == lp1 || null == lp2) {
            return false
        }
        return lp1.height == lp2.height && lp1.width == lp2.width && lp1.topMargin == lp2.topMargin && lp1.bottomMargin == lp2.bottomMargin
    }

    /**
     * Only change event 3 while the fragment is visible resizes the container and updates the
     * viewport.
     */
    override fun updateLayoutForPreview(previewChangeEvent: Int, lp: RelativeLayout.LayoutParams) {
        if (previewChangeEvent == 3 && isFragmentVisible && cameraContainer != null) {
            cameraContainer?.layoutParams = lp
            updateViewport(0, lp.topMargin, lp.width, lp.height)
        }
    }

    /**
     * Mode 15 also resets currentResourceId so the next effect's tip can show, and turns off touch
     * and gesture effects on the main thread.
     */
    override fun applyEffectMode(nMode: Int) {
        cameraSettingsController!!.applyEffectMode(nMode)
        if (nMode == 15) {
            currentResourceId = -1L
            mainHandler.post {
                disableTouch()
                gestureBgLayout?.setUsingGestureEffect(false)
            }
        }
    }

    /**
     * Effects of detail type 22 are dropped before anything else; all others reset the sticker
     * stage and go to the parameter controller.
     */
    override fun applyEffect(info: IEffectInfo) {
        if (info.detailType == 22) {
            return
        }

        EffectTouchReportHelper.resetStickerStage()
        cameraSettingsController!!.applyEffect(info)
        ComponentLogger.i(TAG, " applyEffect info : ${info.hasAction()} type:${info.detailType}")
        // Only type 15 changes touch handling, tips and gesture use, all on the main thread.
        if (info.detailType == 15) {
            mainHandler.post {
                EffectTouchReportHelper.setTouchable(info.isTouchable)
                if (info.isTouchable) {
                    effectTouchable = true
                    enableTouch()
                    effectTouchReporter.setLooksInfo(info.remarkName, info.resourceId)
                } else {
                    effectTouchable = false
                    disableTouch()
                }

                // A tip with text and a positive duration shows only when the resource differs
                // from the previous one, so reapplying the same effect does not show it again;
                // otherwise any tip is hidden.
                if (StringUtils.isEmpty(info.tips).not() && info.tipsDuration > 0) {
                    if (currentResourceId != info.resourceId) {
                        uiCallback?.showTips(info.tips, info.tipsDuration, true)
                    }
                } else {
                    hideTip()
                }

                // Updated after the tip check, so the comparison above always sees the previous
                // resource.
                currentResourceId = info.resourceId

                gestureBgLayout?.setUsingGestureEffect(info.param?.isUsingGesture() ?: false)
            }
        }
    }

    private fun hideTip() {
        uiCallback?.showTips(null, 0L, false)
    }

    private fun enableTouch() {
        touchEffectBgLayout!!.setEnableTouchable(true)
        uiCallback?.onTouchableChanged(true)
    }

    /**
     * Turning touch off also hides any tip.
     */
    private fun disableTouch() {
        touchEffectBgLayout!!.setEnableTouchable(false)
        uiCallback?.onTouchableChanged(false)
        hideTip()
    }

    /**
     * canAutoMetering always returns true, so this runs on every touch; it needs the focus view
     * and container to exist.
     */
    override fun onTouchFocus(event: MotionEvent) {
        if (canAutoFocus() || canAutoMetering()) {
            focusView!!.startAt(event.x, event.y)
            focusOnTouch(event)
        }
    }

    /**
     * Needs both a controller and camera info; autoFocusEnabled starts true in the companion.
     */
    private fun canAutoFocus(): Boolean {
        return if (cameraController != null && cameraController!!.getCameraInfo() != null) autoFocusEnabled else false
    }

    /**
     * Uses screen-raw coordinates with only the container's top margin removed, e.g. rawY 500 and
     * topMargin 120 give y 380; x is unchanged.
     */
    private fun toContainerPoint(event: MotionEvent): Point {
        val lp = cameraContainer!!.layoutParams as RelativeLayout.LayoutParams
        return Point(event.rawX.toInt(), event.rawY.toInt() - lp.topMargin)
    }

    /**
     * The back camera gets touch focus and the front camera gets touch metering, each reported to
     * the stats reporter.
     */
    private fun focusOnTouch(event: MotionEvent) {
        val location = toContainerPoint(event)
        val width = cameraContainer!!.width
        val height = cameraContainer!!.height

        // Falls back to a density of 3 when the fragment has no context.
        var density = 3f
        context?.resources?.displayMetrics?.let {
            density = it.density
        }
        if (canAutoFocus() && !cameraController!!.isFrontCamera()) {
            cameraController!!.focusAt(location, width, height, density, true, false)
            statsReporter.reportTouchAction("touch_auto_focus")
        } else if (canAutoMetering() && cameraController!!.isFrontCamera()) {
            cameraController!!.focusAt(location, width, height, density, false, true)
            statsReporter.reportTouchAction("touch_auto_metring")
        }
    }

    private fun canAutoMetering(): Boolean {
        return true
    }

    override fun setCameraStateListener(listener: CameraStateListener) {
        cameraController!!.setCameraStateListener(listener)
    }

    /**
     * Marks the fragment visible, then runs the controller through prepare, release, settings and
     * start before resuming it and the recorder helper.
     */
    override fun onPreviewStart(start: Boolean) {
        isFragmentVisible = true
        cameraController!!.prepareCamera()
        cameraController!!.releasePreview()
        cameraController!!.applyPreviewSettings()
        cameraController!!.onPreviewStart(start)
        cameraController?.onResume()
        cameraRecorderHelper?.onPreviewStarted()
    }

    override fun startRecord(callback: RecordCallback) {
        cameraController!!.startRecord(callback)
        cameraRecorderHelper?.startRecording()
    }

    override fun startRecord(callback: RecordCallback, frameRateRatio: Int, speedRatio: Int) {
        cameraController!!.startRecord(callback, frameRateRatio, speedRatio)
        cameraRecorderHelper?.startRecording()
    }

    override fun stopRecord(success: Boolean) {
        cameraController!!.stopRecord()
        cameraRecorderHelper?.stopRecording()
    }

    override fun setUiCallback(mCallback: CameraUiCallback) {
        uiCallback = mCallback
    }

    private fun initPreviewView() {
        cameraContainer?.removeAllViews()
        previewImageView = ImageView(this.context)
        if (null != cameraContainer) {
            cameraContainer?.addView(previewImageView!!, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun isCameraOpened(): Boolean {
        return cameraController!!.isCameraOpened()
    }

    /**
     * A non-null fragment on a device that keeps the preview on pause gets a partial pause, every
     * other case a full pause; the controller is then told whether the fragment was null.
     */
    override fun onFragmentVisibilityChanged(fragment: FuFragment?) {
        isFragmentVisible = false
        if (fragment != null && DeviceConfig.isKeepPreviewOnPause()) {
            cameraController?.onPartialPause()
        } else {
            cameraController?.onPause()
        }

        cameraController?.onCameraPaused(fragment == null)
        cameraRecorderHelper?.onPreviewPaused()
    }

    fun stopPreview() {
        cameraController?.stopPreview()
    }

    /**
     * Switches to the facing opposite the current one; nothing happens without a controller.
     */
    override fun switchCamera() {
        if (cameraController != null) {
            cameraController!!.switchCamera(!cameraController!!.isFrontCamera())
        }
    }

    override fun setFilterLevel(resourceId: Int, value: Long) {
        cameraSettingsController?.setFilterLevel(resourceId, value)
    }

    override fun setExposureCompensation(current: Float, min: Int) {
        cameraController?.setExposureCompensation(current, min)
    }

    override fun setPauseState(paused: Boolean) {
        cameraSettingsController?.setPauseState(paused)
    }

    override fun zoomTo(factor: Float) {
        cameraController?.startZoom(factor)
    }

    /**
     * Returns whether the front camera is active, or null without a controller.
     */
    override fun isFocusMode(): Boolean? {
        return cameraController?.isFrontCamera()
    }

    private fun bindPreviewContainer(previewContainer: ViewGroup) {
        cameraController?.bindPreviewContainer(previewContainer)
    }

    /**
     * Zero or negative sizes are dropped, so layout params holding MATCH_PARENT (-1) or an
     * unmeasured 0 never reach the parameter controller.
     */
    fun updateViewport(x: Int, y: Int, width: Int, height: Int) {
        if (width > 0 && height > 0) {
            cameraSettingsController?.updateViewport(x, y, width, height)
        }
    }

    fun reinitPreview() {
        cameraController?.reinitPreview()
    }

    fun resetPreviewState() {
        cameraController?.resetPreviewState()
    }

    override fun releasePreview() {
        cameraController!!.releasePreview()
    }

    override fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener) {
        previewRadioListener = listener
    }

    override fun setCurrentEffectLevel(resourceId: Long, progress: Int) {
        cameraSettingsController!!.setCurrentEffectLevel(resourceId, progress)
    }

    override fun setMuteAudio(mute: Boolean) {
        cameraController?.setMuteAudio(mute)
    }

    override fun isSupportZoom(): Boolean {
        return cameraController!!.isSupportZoom()
    }

    override fun setSensorEnabled(enabled: Boolean) {
        cameraController?.setSensorEnabled(enabled)
    }

    override fun clearStatus() {}

    /**
     * Leaving the screen clears the paused flag, the opposite of the reset event listener.
     */
    override fun onPause() {
        super.onPause()
        cameraController?.setPaused(false)
    }

    /**
     * Attaches the preview image view so later preview image events refresh it.
     */
    override fun onResume() {
        super.onResume()
        CameraEventBus.attachImageView(previewImageView)
    }

    override fun getDisplayRotation(): Int {
        return ExtSensorData.getDirection()
    }

    override fun isFlashSupported(): Boolean {
        return cameraController!!.isFlashSupported()
    }

    override fun getFlashModes(): Array<String>? {
        return cameraController?.getFlashModes()
    }

    override fun restoreFlash() {
        cameraController?.restoreFlash()
    }

    override fun onZoomEnd() {
        cameraController?.onZoomEnd()
    }

    override fun setEffectStrength(strength: Float) {
        cameraSettingsController?.setEffectStrength(strength)
    }

    override fun setExposureLevel(enableExposure: Boolean, offset: Float) {
        cameraSettingsController?.setExposureLevel(enableExposure, offset)
    }

    /**
     * Sends a touch into the same single-tap path as the touch layout, using the event's view
     * coordinates.
     */
    override fun onTouchEvent(event: MotionEvent) {
        touchListener.onSingleTouchUp(event.x, event.y)
    }

    override fun isEffectTouchable(): Boolean {
        return CameraConfigHolder.getConfig().getCameraSetting().isTouchEffectEnabled()
    }

    override fun setCameraView(cameraView: CameraView) {
        this.cameraView = cameraView
        cameraController?.setCameraView(cameraView)
    }

    override fun showText(text: String) {
        cameraController?.showText(text)
    }

    override fun setLengthCallback(lengthCallback: (Int) -> Unit) {
        cameraSettingsController?.setLengthCallback(lengthCallback)
    }
}
