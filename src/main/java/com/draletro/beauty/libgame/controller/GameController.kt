/*
 * Drives one recording screen by tying a camera, a video recorder, effect settings and gesture
 * handling to the preview surface's lifecycle and to a view model scoped to the host fragment.
 * Construction builds the camera, recorder and effect and record controllers, then observes the
 * view model's camera-open state. Surface callbacks open, prepare, start, swap or close the
 * recorder, and the native init callback posts whether the camera opened. Once that state turns
 * true, the stored effect is reapplied on the UI thread and a paused camera may resume. The flags
 * for camera open, surface ready, first surface and camera paused, together with
 * RecordEnvironment's readiness, decide which path each callback takes.
 */
package com.draletro.beauty.libgame.controller

import android.os.Build
import android.view.SurfaceHolder
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.libgame.GameModule
import com.draletro.beauty.libgame.config.EffectConstants
import com.draletro.beauty.libgame.controller.gesture.DefaultRecordGestureCallback
import com.draletro.beauty.libgame.controller.gesture.EffectGestureCallback
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.model.GestureMode
import com.draletro.beauty.libgame.model.RecordMode
import com.draletro.beauty.libgame.model.viewmodel.RecordContextViewModel
import com.draletro.beauty.libgame.recorder.GameCamera
import com.draletro.beauty.libgame.recorder.GameCameraImpl
import com.draletro.beauty.libgame.recorder.GameEffectProcessorImpl
import com.draletro.beauty.libgame.recorder.GameRecorder
import com.draletro.beauty.libgame.recorder.RecordEnvironment
import com.draletro.beauty.libgame.recorder.VideoRecorderWrapper
import com.draletro.beauty.libgame.util.EffectUtils
import com.draletro.beauty.libgame.util.GameUiUtils
import com.draletro.beauty.libgame.view.RecordView
import com.draletro.beauty.libgame.widget.GestureCallback
import com.ss.android.medialib.camera.CameraOpenListener
import com.ss.android.medialib.listener.NativeInitListener

/**
 * 游戏核心逻辑控制类，控制整个游戏录制相关的逻辑与回调向UI层的转发
 * @param recordView UI层承载
 */
class GameController(private val recordView: RecordView) : SurfaceHolder.Callback, LifecycleObserver {
    companion object {
        private const val TAG = "GameController"
    }

    /**
     * Native init results arrive here; a code of 0 or more posts true, so -1 posts false.
     * postValue is used because LiveData only allows it off the main thread, and a true value
     * reaches the observer registered in init.
     */
    private val nativeInitCallback = object : NativeInitListener {
        override fun onNativeInitHardEncoderRetCallback(status: Int, ret: Int) {
        }

        override fun onNativeInitCallBack(code: Int) {
            GameLogger.i(TAG, "onNativeInitCallBack:$code")
            recordContextViewModel.cameraOpenState.postValue(code >= 0)
        }

    }

    private lateinit var gameCamera: GameCamera
    private lateinit var gameRecorder: GameRecorder
    /**
     * Set true on a successful open; a failed open or switch passes it to the view so the UI keeps
     * showing the last known camera state.
     */
    private var cameraOpened = false
    private var cameraEffectBinder: CameraEffectBinder? = null
    /**
     * Marks that the camera has opened, or that a ready environment met a new surface; the first
     * surfaceCreated starts the recorder only when this is true.
     */
    private var surfaceReady = false

    /**
     * 当前使用的录制特效控制器
     */
    lateinit var effectController: EffectController

    /**
     * 当前使用的录制控制器
     */
    lateinit var recordController: RecordController

    /**
     * Lazy, so the mode in recordContext is read once, on first access; MODE_GAME gives a
     * GameModeRecorder and any other mode a NormalModeRecorder, and that choice never changes
     * afterwards.
     */
    private val modeRecorder: NormalModeRecorder by lazy {
        when (recordContextViewModel.recordContext.mode) {
            RecordMode.MODE_GAME -> GameModeRecorder(recordView.fragment, this@GameController)
            else -> NormalModeRecorder(recordView.fragment, this@GameController)
        }
    }

    /**
     * Both gesture callbacks are built on first use through getGestureCallback, not at
     * construction.
     */
    private val recordGestureCallback: DefaultRecordGestureCallback by lazy { DefaultRecordGestureCallback(this@GameController) }

    private val effectGestureCallback: EffectGestureCallback by lazy {
        EffectGestureCallback(GameModule.gameContext.application, this@GameController)
    }

    /**
     * Fetched through the fragment's ViewModel store, so every caller that uses the same fragment
     * gets this same instance and its LiveData.
     */
    private val recordContextViewModel: RecordContextViewModel by lazy {
        ViewModelProviders.of(recordView.fragment).get(RecordContextViewModel::class.java)
    }

    private var gestureMode = GestureMode.GESTURE_RECORD
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Guards pauseCamera against pausing twice and marks that updateRecordState may need to resume
     * the preview.
     */
    private var cameraPaused = false
    /**
     * Stays true until the first surfaceCreated, which tells apart the first surface from one
     * rebuilt after surfaceDestroyed closed the camera.
     */
    private var firstSurface = true

    init {
        // Runs before the view model observer is attached, so the controllers exist before
        // updateRecordState can run.
        initRecorder(RecordEnvironment.createGameCamera())
        recordView.lifecycleOwner.lifecycle.addObserver(this@GameController)
        // Bound to the lifecycle owner, so updates arrive only while it is active; comparing with
        // true also skips null values.
        recordContextViewModel.cameraOpenState.observe(recordView.lifecycleOwner, Observer {
            if (it == true) {
                updateRecordState()
            }
        })
    }

    /**
     * 获取当前正使用的手势处理器
     */
    fun getGestureCallback(): GestureCallback {
        return when (gestureMode) {
            GestureMode.GESTURE_RECORD -> recordGestureCallback
            GestureMode.GESTURE_EFFECT -> effectGestureCallback
        }
    }

    /**
     * 初始化相机和录制器
     */
    fun initRecorder(camera: GameCamera?) {
        GameLogger.i(TAG, "init recorder with instance:$camera")
        gameCamera = camera ?: GameCameraImpl(GameModule.gameContext.application)
        gameRecorder = VideoRecorderWrapper(gameCamera.getRecorder())
        cameraEffectBinder = CameraEffectBinder(gameCamera)
        val effectProcessor = GameEffectProcessorImpl(recordView.lifecycleOwner, gameCamera)
        // Recording is enabled when no effect is set (null gives true) or the effect is not empty;
        // an empty effect gives false.
        effectController = EffectController(effectProcessor).apply {
            //没有特效或特效非空时启用录制按钮
            setRecordEnabled(recordContextViewModel.recordContext.effect?.run { !EffectUtils.isEffectEmpty(this) }
                ?: true)
        }
        recordController = RecordController(recordView.fragment, gameRecorder)
        // Evaluating modeRecorder here forces the lazy choice, so the record mode must already be
        // in recordContext when the controller is built.
        if (modeRecorder is GameModeRecorder) {
            (modeRecorder as GameModeRecorder).observeModelChanges()
        }
    }

    /**
     * 页面停止时通知当前录制模式
     */
    fun onStop() {
        modeRecorder.onStop()
    }

    /**
     * 设置手势来源
     * @param owner 手势来源
     */
    fun setGestureMode(owner: GestureMode) {
        gestureMode = owner
    }

    /**
     * 设置预览画面焦点
     * @param xPoint x坐标
     * @param yPoint y坐标
     */
    fun setFocus(xPoint: Float, yPoint: Float) {
        // Returns early before the view is ready, so the width and height read below are never
        // taken from an unlaid surface.
        if (!recordView.isViewReady()) {
            return
        }
        val width = recordView.surfaceView.width
        val height = recordView.surfaceView.height
        // The view model's focus point is published only when the camera accepts the focus;
        // setting .value requires the main thread.
        if (gameCamera.focusAt(width, height, GameModule.gameContext.application.resources.displayMetrics.density, floatArrayOf(xPoint, yPoint))) {
            recordContextViewModel.focusPoint.value = floatArrayOf(xPoint, yPoint)
        }
    }

    /**
     * 切换前后置摄像头
     */
    fun switchCamera() {
        // Toggles between 0 and 1; any position other than 0 becomes 0, so position 1 targets 0
        // and 0 targets 1.
        val targetCameraType =
            if (recordContextViewModel.currentCameraPosition == 0) 1 else 0
        gameCamera.switchCamera(targetCameraType, object : CameraOpenListener {
            override fun onOpenSuccess(cameraType: Int) {
                // The stored position changes only on success, so a failed switch leaves the old
                // index in place.
                recordContextViewModel.currentCameraPosition = targetCameraType
            }

            override fun onOpenFail(cameraType: Int, errorCode: Int, info: String?) {
                GameLogger.e(TAG, "switch camera failed:cameraType:$cameraType,errorCode:$errorCode,info:$info")
                recordView.updateCameraState(cameraOpened)
            }

        })
    }

    /**
     * 改变预览倍数
     */
    fun setZoom(zoom: Float) {
        gameCamera.setZoom(zoom)
    }

    /**
     * 打开录制相关的功能，包括相机，和音视频录制器
     * @param cameraIndex 打开相机索引
     */
    fun openRecorder(cameraIndex: Int = recordContextViewModel.currentCameraPosition) {
        GameLogger.i(TAG, "openRecorder,cameraIndex:$cameraIndex")
        // When the environment is already ready, the method returns before effects are applied or
        // the camera is opened.
        if (RecordEnvironment.isReady()) {
            GameLogger.i(TAG, "environment is ready,return directly")
            return
        }
        applyEffects()
        // The native listener is attached before openCamera so the init result for this open
        // reaches nativeInitCallback.
        gameCamera.setNativeInitListener(nativeInitCallback)
        gameCamera.openCamera(cameraIndex, object : CameraOpenListener {
            override fun onOpenSuccess(cameraType: Int) {
                GameLogger.i(TAG, "on open camera success")
                cameraOpened = true
                recordContextViewModel.currentCameraPosition = cameraIndex
                surfaceReady = true
                // Starts with the surface stored at that moment, which is null if surfaceCreated
                // has not run yet.
                gameRecorder.start(surfaceHolder?.surface, Build.DEVICE) { }
            }

            override fun onOpenFail(cameraType: Int, errorCode: Int, info: String?) {
                GameLogger.i(TAG, "open camera failed:cameraType:$cameraType,errorCode:$errorCode,info:$info")
                recordView.updateCameraState(cameraOpened)
            }

        })
    }

    /**
     * 暂停相机
     */
    fun pauseCamera() {
        GameLogger.i(TAG, "invoke pauseCamera,is paused currently:$cameraPaused")
        if (!cameraPaused) {
            gameCamera.pausePreview()
            cameraPaused = true
        }
    }

    /**
     * 强制关闭并释放录制控制器
     */
    fun forceCloseRecorder() {
        GameLogger.i(TAG, "forceCloseRecorder")
        // Closes before releasing, in that order.
        recordController.close()
        recordController.release()
    }

    /**
     * 内部自己关闭录制，包括视频和相机
     */
    private fun closeRecorder() {
        GameLogger.i(TAG, "closeRecorder")
        // Resetting the environment sends the next surfaceCreated down the prepare-and-reopen
        // branch instead of the surface swap.
        RecordEnvironment.reset()
        modeRecorder.finish()
        gameCamera.close()
        // The false value is ignored by the init observer, which reacts only to true.
        recordContextViewModel.cameraOpenState.value = false
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        GameLogger.i(TAG, "surfaceCreated")
        // Kept so openRecorder's success callback can start the recorder on this surface later.
        this@GameController.surfaceHolder = holder
        gameCamera.setNativeInitListener(nativeInitCallback)
        // The environment survived the surface loss, so only the effects are reapplied and the
        // recorder is moved to the new surface.
        if (RecordEnvironment.isReady()) {
            GameLogger.i(TAG, "record environment is ready before,change surface on surface created")
            firstSurface = false
            surfaceReady = true
            applyEffects()
            gameRecorder.changeSurface(holder?.surface)
        } else {
            gameCamera.startPreview()
            gameRecorder.prepare(surfaceHolder?.surface, Build.DEVICE) {
            }
            // On the first surface, the recorder starts here only if the camera already opened;
            // otherwise onOpenSuccess starts it. A later surface follows a close, so the camera is
            // reopened instead.
            if (firstSurface) {
                firstSurface = false
                if (surfaceReady) {
                    gameRecorder.start(surfaceHolder?.surface, Build.DEVICE) {
                    }
                }
            } else {
                openRecorder()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        // Every change moves the recorder to the holder's surface; format and size are ignored.
        holder?.let { gameRecorder.changeSurface(it.surface) }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        GameLogger.i(TAG, "surfaceDestroyed")
        // Closes the camera and mode recorder before stopping the recorder, then detaches the
        // native listener.
        closeRecorder()
        gameRecorder.stop {}
        gameCamera.removeNativeInitListener(nativeInitCallback)
    }

    /**
     * 相机就绪后更新录制特效，必要时恢复相机
     */
    fun updateRecordState() {
        // The body is posted to the UI thread so callers on other threads can use this method.
        GameUiUtils.runOnUiThread {
            recordContextViewModel.recordContext.run {
                modeRecorder.applyEffect(effect)
                // Resumes only if pauseCamera paused it and cameraPausedState is explicitly false;
                // a null state keeps the camera paused.
                if (cameraPaused && recordContextViewModel.cameraPausedState.value == false) {
                    cameraPaused = false
                    gameCamera.resumeCamera(true)
                }
                recordView.refreshRecordUi()
            }
        }
    }

    /**
     * 重新应用所有特效参数
     */
    private fun applyEffects() {
        // Stored effect infos are rebound before the controller is reset, and the defaults are set
        // only after that.
        clearEffects()
        effectController.reset()
        // In game mode, the values come from EffectConstants by index; in any other mode, the
        // controller's no-argument setters apply their own defaults.
        if (recordContextViewModel.recordContext.mode == RecordMode.MODE_GAME) {
            effectController.setIntensity(EffectConstants.getDefaultValue(0))
            effectController.setBlend(EffectConstants.getDefaultValue(2),
                EffectConstants.getDefaultValue(1))
            effectController.setLayer(EffectConstants.getDefaultValue(5))
            effectController.resetAdjust()
            effectController.setWarp(EffectConstants.getDefaultValue(3),
                EffectConstants.getDefaultValue(4))
        } else {
            effectController.setIntensity()
            effectController.setBlend()
            effectController.setLayer()
            effectController.resetAdjust()
            effectController.setWarp()
        }
    }

    /**
     * 将已设置的各类特效信息重新绑定到相机
     */
    private fun clearEffects() {
        // Each effect info stored under ids 5, 3, 18, 4, 6 and 7 is bound in that order, and ids
        // with nothing stored are skipped.
        effectController.getEffectInfo(5)?.apply { applyEffectInfo(this) }
        effectController.getEffectInfo(3)?.apply { applyEffectInfo(this) }
        effectController.getEffectInfo(18)?.apply { applyEffectInfo(this) }
        effectController.getEffectInfo(4)?.apply { applyEffectInfo(this) }
        effectController.getEffectInfo(6)?.apply { applyEffectInfo(this) }
        effectController.getEffectInfo(7)?.apply { applyEffectInfo(this) }
    }

    /**
     * 根据动画类型应用对应动画
     * @param effectInfo 动画数据信息
     */
    private fun applyEffectInfo(effectInfo: EffectInfo2) {
        // Does nothing while the binder is null; initRecorder sets it before any effect is
        // applied.
        cameraEffectBinder?.bind(effectInfo)
    }
}
