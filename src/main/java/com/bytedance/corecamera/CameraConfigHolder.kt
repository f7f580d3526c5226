/*
 * Wires one camera session together. It builds a VERecorder over an inflated PreviewView, creates
 * the camera, picture and record controllers around that recorder, and keeps a CameraState whose
 * observable fields drive those controllers and the presenters. Calls must come in order:
 * createPreviewView builds the recorder, initCamera or setupCamera builds the components and
 * starts the camera, bindObservers connects state changes to the controllers and presenters, and
 * onActivityDestroy drops the view references. A ratio change travels from the state through
 * updateCameraRatio into updatePreviewRect or applyPreviewSize, and the recorder's ratio callback
 * pushes displayParams and previewSize back into the state.
 */
package com.bytedance.corecamera

import android.graphics.RectF
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.ViewGroup
import com.bytedance.corecamera.camera.RecorderCallback as CameraCallback
import com.bytedance.corecamera.camera.CameraController
import com.bytedance.corecamera.camera.PreviewFrameListener as CameraStatusChangeCallback
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.camera.GravitySensorListener
import com.bytedance.corecamera.camera.PreviewSizeProvider
import com.bytedance.corecamera.camera.RecorderRotationUpdater
import com.bytedance.corecamera.camera.CameraGravityHandler
import com.bytedance.corecamera.capture.PictureSizeProvider
import com.bytedance.corecamera.capture.PictureSupplier
import com.bytedance.corecamera.capture.PictureTaker
import com.bytedance.corecamera.capture.TakePictureCallback
import com.bytedance.corecamera.config.CameraSettingsHolder
import com.bytedance.corecamera.record.RecordController
import com.bytedance.corecamera.record.RecordSupplier
import com.bytedance.corecamera.record.SizeProvider
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.state.StateListener
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.MonitorView
import com.bytedance.corecamera.ui.view.PreviewView
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.render.VERenderSurfaceView

class CameraConfigHolder {
    var cameraControlBarPresenter: ControlBarPresenter<*>? = null
    var cameraViewPresenter: CameraViewPresenter? = null
    var previewView: PreviewView? = null
        private set

    private var cameraView: CameraView? = null
    private var monitorView: MonitorView? = null
    /**
     * Assigned only in buildVeRecorder, and only when previewView is set. createPreviewView must
     * therefore run before initCamera or setupCamera, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var veRecorder: VERecorder
        private set
    /**
     * Last ratio reported by the recorder's ratio listener. It is null until the first callback,
     * so that first report never marks displayParams as changed.
     */
    var previewRadio: VEPreviewRadio? = null
    /**
     * Chooses, in updatePreviewRect, between the preview view's own bounds and the shade-derived
     * rect. updateCameraRatio overwrites it.
     */
    var useRectPreview = false
    /**
     * Set in initCameraSupplier. closeCamera, setFlashMode, switchCamera and the other
     * pass-through methods use it directly, so they are only valid after setupCamera.
     */
    lateinit var cameraSupplier: CameraController
        private set
    lateinit var recordSupplier: RecordController
        private set
    lateinit var pictureSupplier: PictureSupplier
        private set
    private lateinit var cameraGravitySupplier: GravitySensorListener
    private lateinit var cameraGravityHandler: CameraGravityHandler
    /**
     * These four are set only in initCameraState. Calling setupCamera directly works only if an
     * earlier initCamera has already filled them, because initCameraSupplier and
     * initPictureSupplier read them.
     */
    private lateinit var previewSizeConfig: PreviewSizeProvider
    private lateinit var pictureSizeConfig: PictureSizeProvider
    private lateinit var recordSizeConfig: SizeProvider
    private lateinit var hdPictureStrategy: TakePictureCallback
    /**
     * Read when the holder is constructed, so CoreCamera.instance.context must already be
     * available at that point.
     */
    private val cacheDirPath = CoreCamera.instance.context.filesDir.absolutePath
    /**
     * Replaced by initCameraState and assignCameraState. The observers and listeners read this
     * field at call time, so they always act on the current scene's state.
     */
    var cameraState = CameraState()
    /**
     * A set, so adding the same binder twice keeps one entry. Every binder receives onStateChanged
     * on each bindObservers call.
     */
    private var dataBinders = mutableSetOf<StateListener>()

    companion object {
        // Settings are read once, on the first getConfig call. Later settings changes do not reach
        // this cached default config.
        private val defaultConfig = lazy {
            val settings = CameraSettingsHolder.getSettings()
            val config = CameraDefaultConfig()
            config.applySettings(settings)
            config
        }

        fun getConfig(): CameraDefaultConfig {
            return defaultConfig.value
        }
    }

    private val previewRadioObserver = object : ParamListener<VEPreviewRadio> {
        public override fun onChanged(isFromUser: Boolean, value: VEPreviewRadio) {
            // Passes the current useRectPreview, so a ratio change from the state keeps the
            // existing rect mode.
            updateCameraRatio(value, useRectPreview)
        }
    }

    private val previewRectObserver = object : ParamListener<RectF> {
        public override fun onChanged(isFromUser: Boolean, value: RectF) {
            // Skips empty rects, such as those seen before layout, so focusAt never gets a zero
            // width or height.
            if (value.width() > 0 && value.height() > 0) {
                cameraSupplier.focusAt(value.width(), value.height(), cameraState.previewRadio.getValue(), cameraState.optionStore.audioEnabled.getValue())
            }
        }
    }

    private val facingObserver = object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            Logger.i("CameraInnerManager", "received camera facing change $value")
            // Switches first, then re-evaluates the torch, because decideOpenTorch reads the
            // facing flag and whether a front flash exists. Icons are refreshed last.
            switchCamera(value)
            decideOpenTorch()
            cameraControlBarPresenter?.refreshControlBarIcons()
        }
    }

    private val flashModeObserver = object : ParamListener<FlashMode> {
        public override fun onChanged(isFromUser: Boolean, value: FlashMode) {
            Logger.i("CameraInnerManager", "received flash mode change: $value")
            decideOpenTorch()
        }
    }

    private val cameraViewHdObserver = object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            // Blur visibility follows the value from getFrontFacingValue, which is where this
            // observer is registered in bindObservers.
            cameraViewPresenter?.setBlurVisible(value)
        }
    }

    private val hdObserver = object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            Logger.d("CameraInnerManager", "received hd change $value")
            // Registered on sensorFocusEnabled. It mirrors the value into optionStore.hdEnabled
            // and the camera, then re-runs decideOpenTorch, since that method reads
            // sensorFocusEnabled.
            cameraState.optionStore.hdEnabled.setAndNotify(value)
            cameraSupplier.setHdEnabled(value)
            decideOpenTorch()
        }
    }

    private val settingsVisibleObserver = object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            cameraControlBarPresenter?.updateBlurryUI()
        }
    }

    private val blurryObserver = object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            cameraControlBarPresenter?.bindUiState(cameraState.uiState)
        }
    }

    private val controlBarVisibleObserver =  object : ParamListener<Boolean> {
        public override fun onChanged(isFromUser: Boolean, value: Boolean) {
            cameraControlBarPresenter?.refreshControlBarIcons()
        }
    }

    private val exposureObserver = object : ParamListener<Float> {
        public override fun onChanged(isFromUser: Boolean, value: Float) {
            Log.d("CameraInnerManager", "onUiDataChanged: exposeNotify: $value")
            setExposure(value)
        }
    }

    private val previewRadioListener = VERecorder.VEPreviewRadioListener { radio, state ->
        Logger.d("CameraInnerManager", "mVEPreviewRadioListener radio changed = $radio, radio state = ${cameraState.stateFields.previewRadio.getValue()}");
        // The displayParams object is modified in place and only re-set with notification when the
        // ratio change passes the checks below.
        val renderState = cameraState.stateFields.displayParams.getValue()
        if (radio != null) {
            if (previewRadio != null) {
                // isSameRatioGroup is false only when both ratios are full, or both are non-full,
                // and they differ. Example: RADIO_FULL to RADIO_9_16 is false here, so the change
                // is reported. A switch between a full and a non-full ratio is reported only when
                // the new-ratio config is enabled.
                if (!isSameRatioGroup(previewRadio!!, radio) || CameraConfig.isNewRatioEnabled()) {
                    if (previewRadio != radio) {
                        Logger.e("CameraInnerManager", "on Camera change radio by a same group!!!")
                        // Clears both recorder flags and marks radioChanged so listeners of
                        // displayParams treat this as a ratio switch carrying the new radio.
                        renderState.recorderDestroyed = false
                        renderState.recorderCreated = false
                        renderState.radioChanged = true
                        renderState.radio = radio

                        cameraState.stateFields.displayParams.setValueAndNotify(renderState, true)
                    }
                }
            }
            // Stored even when nothing was notified, so the next callback compares against the
            // latest ratio.
            previewRadio = radio
        }
        cameraViewPresenter?.resetView()
        // Re-notifies previewSize with its unchanged value, including when radio is null, so its
        // listeners re-read the size after every callback.
        cameraState.stateFields.previewSize.setValueAndNotify(cameraState.stateFields.previewSize.getValue(), true)
    }

    private fun initCameraGravity() {
        // The rotation updater wraps the current veRecorder, and the sensor listener feeds it. A
        // new recorder therefore needs this rebuilt.
        cameraGravityHandler = RecorderRotationUpdater(veRecorder)
        cameraGravitySupplier = GravitySensorListener(CoreCamera.instance.context, cameraGravityHandler)
    }

    private fun initComponents() {
        // Order matters: the gravity listener is passed into CameraSupplier, and PictureTaker
        // receives the finished cameraSupplier.
        initCameraGravity()
        initCameraSupplier()
        initPictureSupplier()
        initRecordSupplier()
    }

    private fun initCameraSupplier() {
        cameraSupplier = CameraSupplier(cameraState, veRecorder, previewSizeConfig, pictureSizeConfig, recordSizeConfig, cameraGravitySupplier)
        cameraSupplier.setPreviewRadioListener(previewRadioListener)
    }

    private fun initPictureSupplier() {
        pictureSupplier = PictureTaker(veRecorder, cameraState, pictureSizeConfig, cameraSupplier, hdPictureStrategy)
    }

    private fun initRecordSupplier() {
        recordSupplier = RecordSupplier(veRecorder, cameraState)
    }

    private fun buildVeRecorder() {
        // Does nothing when no preview view exists, which leaves veRecorder unassigned.
        previewView?.let { previewView ->
            if (previewView.tag == true) {
                // A tag of true marks a view that already owns a recorder. createPreviewView
                // inflates a fresh, untagged view on each call.
                throw IllegalStateException("veRecord only build once with the Same cameraView")
            }
            // The render surface uses the full screen size from ScreenInfo, not the view's
            // measured size.
            this.veRecorder = VESdkManager.instance.createRecorder(cacheDirPath, CoreCamera.instance.context,
                    VERenderSurfaceView(ScreenInfo.screenWidth, ScreenInfo.screenHeight, previewView),
                    CoreCamera.instance.configJson)
            Logger.i("CameraInnerManager", "builderVeRecorder, previewView = $previewView, veRecorder = $veRecorder")
            previewView.tag = true
        }
    }

    /**
     * Attaches the listener objects to the fields of whatever cameraState currently holds, which
     * is why this runs again after a scene swap or a presenter bind.
     */
    private fun bindObservers() {
        cameraState.previewRadio.addListener(previewRadioObserver)
        cameraState.frontFacing.addListener(facingObserver)
        cameraState.previewRect.addListener(previewRectObserver)
        cameraState.fieldsHolder.getFrontFacingValue().addListener(cameraViewHdObserver)
        cameraState.fieldsHolder.flashStrategy.addListener(flashModeObserver)
        cameraState.fieldsHolder.sensorFocusEnabled.addListener(hdObserver)
        cameraState.fieldsHolder.settingsVisible.addListener(settingsVisibleObserver)
        cameraState.fieldsHolder.blurry.addListener(blurryObserver)
        cameraState.fieldsHolder.controlBarVisible.addListener(controlBarVisibleObserver)
        cameraState.fieldsHolder.exposure.addListener(exposureObserver)
        for (binder in dataBinders) {
            binder.onStateChanged(cameraState)
        }
    }

    /**
     * Points the three existing controllers at a swapped-in state. The components must already be
     * built by setupCamera.
     */
    private fun bindCameraState(state: CameraState) {
        cameraSupplier.setCameraState(state)
        pictureSupplier.updateCameraState(state)
        recordSupplier.setCameraState(state)
    }

    /**
     * Legacy sizing path, used when the new-ratio config is off. Callers pass a null size. focusAt
     * is posted so it runs after layout, when the view's width and height are measured.
     */
    private fun applyPreviewSize(previewRatio: VEPreviewRadio, useRectPreview: Boolean, previewSize: VESize?) {
        cameraSupplier.setPreviewRatio(previewRatio, useRectPreview, previewSize)
        previewView?.let { it.post(PreviewRatioRunnable(it, this, previewRatio, useRectPreview)) }
    }

    private fun initCameraState(cameraScene: String,
                                cameraParams: CameraRatioConfig,
                                cameraUiParams: CameraUiParams) {
        // A fresh state per scene. It is saved under the scene name so getCameraStateByScene can
        // return it later.
        cameraState = CameraState()
        cameraState.sceneName = cameraScene
        previewSizeConfig = cameraParams.previewSizeConfig
        recordSizeConfig = cameraParams.recordSizeConfig
        pictureSizeConfig = cameraParams.pictureSizeConfig
        hdPictureStrategy = cameraParams.hdPictureStrategy


        // Fills the new state from the ratio and UI params, using the lazily built default config.
        CameraStateTransformer.applyToStateWithDefaults(cameraState, cameraParams, cameraUiParams, getConfig())

        CameraStateManager.saveCameraState(cameraScene, cameraState)
    }

    private class PreviewRatioRunnable(private val previewView: PreviewView,
                                       private val configHolder: CameraConfigHolder,
                                       private val radio: VEPreviewRadio,
                                       private val flag: Boolean) : Runnable {
        /**
         * Runs on the view's message queue, so the width and height it reads are those at run
         * time, not at post time.
         */
        public override fun run() {
            configHolder.cameraSupplier.focusAt(previewView.width.toFloat(), previewView.height.toFloat(), radio, flag)
        }
    }

    private fun isFullRatio(radio: VEPreviewRadio): Boolean {
        // RADIO_FULL and RADIO_9_16 count as full. Every other ratio counts as non-full for
        // isSameRatioGroup.
        return radio == VEPreviewRadio.RADIO_FULL || radio == VEPreviewRadio.RADIO_9_16
    }

    private fun assignCameraState(cameraState: CameraState) {
        this.cameraState = cameraState
    }

    fun getPreviewSize(): Size {
        val value = cameraState.previewRect.getValue()
        // Truncates the float rect; for example, 1080.7 by 1920.2 becomes 1080 by 1920. An empty
        // rect gives 0 by 0.
        return if (value.width() > 0 && value.height() > 0) {
            Size(value.width().toInt(), value.height().toInt())
        } else {
            Size(0, 0)
        }
    }

    fun closeCamera() {
        cameraSupplier.onPause()
    }

    fun decideOpenTorch() {
        val flashMode = cameraState.fieldsHolder.flashStrategy.getValue()
        val hasFrontFlash = cameraState.fieldsHolder.hasFrontFlash.getValue()
        val isFront = cameraState.fieldsHolder.frontFacingFlag.getValue()
        val hdEnabled = cameraState.fieldsHolder.sensorFocusEnabled.getValue()
        val longVideo = cameraState.runtimeState.readyFlag.getValue()
        Logger.i("CameraInnerManager", "decideOpenTorch: current $flashMode, hd $hdEnabled, front $isFront, long video $longVideo")
        Logger.d("CameraInnerManager", "decideOpenTorch: has front flash $hasFrontFlash")
        // && binds tighter than ||, so the torch opens for TORCH, or for ON when hd is off or
        // readyFlag is set. Example: ON with hd on and readyFlag false goes to the else branch and
        // turns the flash OFF.
        if (flashMode == FlashMode.ON && (!hdEnabled || longVideo) || flashMode == FlashMode.TORCH) {
            // The front camera only gets the torch when it has a front flash
            if (!isFront || hasFrontFlash) {
                // The UI value is rewritten to TORCH even when the user chose ON, so the state
                // matches what the camera is told.
                cameraState.fieldsHolder.flashStrategy.updateUiData(FlashMode.TORCH)
                cameraSupplier.setFlashMode(FlashMode.TORCH)
            }
        } else {
            cameraSupplier.setFlashMode(FlashMode.OFF)
        }
    }

    fun setCameraListener(listener: CameraStatusChangeCallback) {
        cameraSupplier.setCameraListener(listener)
    }

    fun setFlashMode(flashMode: FlashMode) {
        cameraSupplier.setFlashMode(flashMode)
    }

    fun setupCamera(cameraState: CameraState, callback: CameraCallback, statusChangeCallback: CameraStatusChangeCallback) {
        // Order: adopt the state, build the components, size the preview, start the camera, then
        // bind observers. monitorView!! throws unless createPreviewView has already run once.
        assignCameraState(cameraState)
        initComponents()
        if (CameraConfig.isNewRatioEnabled()) {
            updatePreviewRect(this.cameraState.previewRadio.getValue(), this.cameraState.optionStore.audioEnabled.getValue(), this.cameraState.previewRect.getValue())
        } else {
            applyPreviewSize(this.cameraState.previewRadio.getValue(), this.cameraState.optionStore.audioEnabled.getValue(), null)
        }
        cameraSupplier.startRecording(callback, statusChangeCallback)
        bindObservers()
        monitorView!!.addScene(this.cameraState.sceneName)
    }

    fun addDataBinder(observableDataBinder: StateListener) {
        // A binder added after setupCamera is only notified on the next bindObservers call.
        dataBinders.add(observableDataBinder)
    }

    fun bindPresenters(cameraControlBarPresenter: ControlBarPresenter<*>, cameraViewPresenter: CameraViewPresenter) {
        // Ignored unless attachCameraView ran first. When it applies, observers are rebound and
        // the data binders are notified again.
        if (cameraView != null) {
            this.cameraControlBarPresenter = cameraControlBarPresenter
            this.cameraViewPresenter = cameraViewPresenter
            bindObservers()
        }
    }

    fun attachCameraView(cameraView: CameraView) {
        this.cameraView = cameraView
    }

    fun updateCameraRatio(ratio: VEPreviewRadio, useRectPreview: Boolean) {
        Logger.d("CameraInnerManager", "scene: ${cameraState.sceneName} ,updateCameraRatio, ${ratio.name}")
        this.useRectPreview = useRectPreview
        // Stores the provider's preview size for the new ratio before the geometry is reapplied.
        cameraState.optionStore.previewSize.set(previewSizeConfig.getPreviewSize(ratio))
        if (CameraConfig.isNewRatioEnabled()) {
            updatePreviewRect(ratio, cameraState.optionStore.audioEnabled.getValue(), cameraState.previewRect.getValue())
        } else {
            applyPreviewSize(ratio, cameraState.optionStore.audioEnabled.getValue(), null)
        }
        cameraControlBarPresenter?.refreshControlBarIcons()
        cameraViewPresenter?.switchPreviewRatio(ratio)
    }

    fun updatePreviewRect(ratio: VEPreviewRadio, flag: Boolean, rect: RectF) {
        // The passed rect is mutated in place. Callers pass the state's previewRect value, so that
        // stored rect changes too.
        if (useRectPreview) {
            previewView?.post {
                // Re-reads the field inside the posted block, because onActivityDestroy may have
                // cleared it before the block runs.
                val view = previewView ?: return@post
                rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
                if (rect.width() > 0 && rect.height() > 0) {
                    cameraSupplier.setPreviewArea(ratio, flag, rect, view.height)
                }
            }
        } else {
            // Fall back to the shade area when the rect is empty or the preview is shorter than it
            if (!(rect.width() <= 0) && !(rect.height() <= 0)) {
                // Example: preview height 1600 with a last shade height of 1800 replaces even a
                // valid rect with the shade area.
                if (previewView!!.height < CameraShadeView.getLastViewHeight()) {
                    rect.set(CameraShadeView.getLeftRectOffset().toFloat(), CameraShadeView.getTopMargin().toFloat(),
                            (ScreenInfo.screenWidth - CameraShadeView.getRightRectOffset()).toFloat(),
                            (CameraShadeView.getLastViewHeight() - CameraShadeView.getBottomMargin()).toFloat())
                }
            } else {
                rect.set(CameraShadeView.getLeftRectOffset().toFloat(), CameraShadeView.getTopMargin().toFloat(),
                        (ScreenInfo.screenWidth - CameraShadeView.getRightRectOffset()).toFloat(),
                        (CameraShadeView.getLastViewHeight() - CameraShadeView.getBottomMargin()).toFloat())
            }
            if (rect.width() > 0 && rect.height() > 0) {
                var height = previewView!!.height
                // The height passed on is at least the shade's last view height. In the example
                // above, 1800 is sent instead of 1600. previewView!! throws when no view exists.
                if (height < CameraShadeView.getLastViewHeight()) {
                    height = CameraShadeView.getLastViewHeight()
                }
                cameraSupplier.setPreviewArea(ratio, flag, rect, height)
            }
        }
    }

    fun initCamera(cameraScene: String,
                   cameraParams: CameraRatioConfig,
                   cameraUiParams: CameraUiParams,
                   callback: CameraCallback,
                   statusChangeCallback: CameraStatusChangeCallback) {
        // Full start path: build and save the scene's state, then run setupCamera on it.
        initCameraState(cameraScene, cameraParams, cameraUiParams)
        setupCamera(cameraState, callback, statusChangeCallback)
    }

    fun updateCameraStateByChangeScene(cameraScene: String, cameraState: CameraState) {
        assignCameraState(cameraState)
        // Saves the state under the new scene, then rebinds the controllers and observers to it.
        CameraStateManager.saveCameraState(cameraScene, cameraState)
        bindCameraState(cameraState)
        bindObservers()
        // Re-notifies facing, ratio and exposure with their current values, so the camera and UI
        // catch up with the new scene without waiting for a user change.
        cameraState.stateFields.frontFacingFlag.updateUiDataWithNotify(cameraState.stateFields.frontFacingFlag.getValue())
        cameraState.stateFields.previewRadio.updateUiDataWithNotify(cameraState.stateFields.previewRadio.getValue())
        val exposure = cameraState.stateFields.exposure
        Log.d("CameraInnerManager", "updateCameraStateByChangeScene: updateUiDataWithNotify: exposeValue: ${exposure.getValue()}")
        exposure.updateUiDataWithNotify(exposure.getValue())
    }

    // True when the two ratios fall into different groups (full vs. other) or are equal
    fun isSameRatioGroup(radio: VEPreviewRadio, other: VEPreviewRadio): Boolean {
        // Example: RADIO_FULL with RADIO_9_16 is false, because both are full and they differ.
        // RADIO_FULL with itself is true.
        return isFullRatio(radio) && !isFullRatio(other) || isFullRatio(other) && !isFullRatio(radio) || radio == other
    }

    fun changeCameraRatio(ratio: VEPreviewRadio) {
        updateCameraRatio(ratio, useRectPreview)
    }

    fun setPreviewCallback(callback: CameraSupplier.PreviewDataCallback?) {
        cameraSupplier.setPreviewDataCallback(callback)
    }

    fun switchCamera(front: Boolean) {
        Logger.d("CameraInnerManager", "switchCamera: " + (if (front) "front" else "back"))
        cameraSupplier.switchCameraFacing(front)
    }

    fun switchLight(open: Boolean, torch: Boolean) {
        // open true with torch false maps to ON. open false maps to OFF regardless of torch.
        val flashMode = if (open) {
            if (torch) FlashMode.TORCH else FlashMode.ON
        } else {
            FlashMode.OFF
        }
        Logger.d("CameraInnerManager", "switchLight: open $open torch $torch mode $flashMode")
        cameraSupplier.setFlashMode(flashMode)
    }

    fun createPreviewView(container: ViewGroup): SurfaceView {
        // The first call adds a zero-size MonitorView. Later calls instead remove the previous
        // preview view before inflating a new one.
        if (previewView == null) {
            val params = ViewGroup.LayoutParams(0, 0)
            monitorView = MonitorView(container.context)
            container.addView(monitorView, params)
        } else {
            container.removeView(previewView!!)
        }
        previewView = LayoutInflater.from(container.context)
                .inflate(R.layout.core_camera_preview_layout, container, false)
                .findViewById<PreviewView>(R.id.camera_preview)
        // Inserted at index 0, so the preview sits beneath the container's other children.
        container.addView(previewView, 0)
        // Each call builds a new recorder. Components built earlier keep the recorder they were
        // given until setupCamera rebuilds them.
        buildVeRecorder()
        return previewView!!
    }

    fun getCameraStateByScene(scene: String): CameraState? {
        return CameraStateManager.getCameraState(scene)
    }

    /**
     * Only drops view and presenter references. The recorder, controllers and state stay in place.
     */
    fun onActivityDestroy() {
        monitorView?.onDestroy()
        monitorView = null
        previewView = null
        cameraView = null
        cameraControlBarPresenter = null
        cameraViewPresenter = null
    }

    fun setExposure(value: Float) {
        // Does nothing when exposure is disabled in config, or when the recorder reports no
        // compensation range.
        if (CameraConfig.isExposureEnabled()) {
            Log.i("CameraInnerManager", "setExposure: camera expose: $value")
            val cameraECInfo = veRecorder.cameraECInfo
            if (cameraECInfo != null) {
                // Map the 0..1 ui value onto the camera's compensation range
                val exposure = value * (cameraECInfo.max - cameraECInfo.min) + cameraECInfo.min
                veRecorder.setExposureCompensation(exposure.toInt())
            }
        }
    }

    fun updateExpose(value: Float) {
        Log.d("CameraInnerManager", "updateExpose: updateUiData: $value")
        // Writes the exposure value into stateFields.exposure only. Unlike setExposure, it does
        // not call the recorder itself.
        cameraState.stateFields.exposure.updateUiData(value)
    }
}
