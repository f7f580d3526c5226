package com.draletro.beauty.libgame.recorder

import android.app.Application
import com.bef.effectsdk.message.MessageCenter
import com.bytedance.corecamera.VESdkManager
import com.draletro.beauty.libgame.log.GameLogger
import com.ss.android.medialib.camera.CameraOpenListener
import com.ss.android.medialib.listener.NativeInitListener
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VEVideoEncodeSettings
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * GameCamera over the app's video engine recorder (VERecorder), whose work space is the game's
 * own folder under the app's files.
 */
class GameCameraImpl(application: Application) : GameCamera {

    companion object {
        private const val TAG = "GameCameraImpl"
        private const val WORK_SPACE = "game_record"
    }

    private val recorder: VERecorder
    private val nativeInitListeners = CopyOnWriteArraySet<NativeInitListener>()
    private val messageListeners = CopyOnWriteArraySet<MessageCenter.Listener>()
    private var cameraInited = false

    /**
     * 相机已打开（打开成功后为 true，关闭后为 false）
     */
    @Volatile
    var isOpened = false
        private set

    init {
        VESdkManager.initSdk(application, true, true, "")
        val workSpace = File(application.filesDir, WORK_SPACE).apply { mkdirs() }
        recorder = VERecorder(workSpace.absolutePath, application)
        recorder.setRecorderStateListener(object : VEListener.VERecorderStateListener {
            override fun onNativeInit(ret: Int, msg: String?) {
                nativeInitListeners.forEach { it.onNativeInitCallBack(ret) }
            }

            override fun onHardEncoderInit(success: Boolean) {
                nativeInitListeners.forEach { it.onNativeInitHardEncoderRetCallback(if (success) 0 else -1, 0) }
            }
        })
        recorder.setEffectMessageListener(MessageCenter.Listener { msgId, arg1, arg2, msg ->
            messageListeners.forEach { it.onMessageReceived(msgId, arg1, arg2, msg) }
        })
    }

    override fun getRecorder(): VERecorder = recorder

    override fun openCamera(cameraIndex: Int, listener: CameraOpenListener) {
        recorder.setCameraStateListener(openListener(cameraIndex, listener))
        if (cameraInited) {
            recorder.changeCamera(facingOf(cameraIndex))
            return
        }
        val cameraSettings = VECameraSettings.Builder().setCameraFacing(facingOf(cameraIndex)).build()
        val ret = recorder.init(
            cameraSettings,
            VEVideoEncodeSettings.Builder(1).build(),
            VEAudioEncodeSettings.Builder().Build(),
            VEPreviewSettings.Builder().build()
        )
        GameLogger.i(TAG, "init recorder:$ret")
        if (ret < 0) {
            listener.onOpenFail(cameraIndex, ret, "recorder init failed")
        } else {
            cameraInited = true
        }
    }

    override fun switchCamera(cameraType: Int, listener: CameraOpenListener) {
        recorder.setCameraStateListener(openListener(cameraType, listener))
        recorder.changeCamera(facingOf(cameraType))
    }

    override fun focusAt(width: Int, height: Int, density: Float, point: FloatArray): Boolean {
        val x = point[0]
        val y = point[1]
        if (!isOpened || x < 0 || y < 0 || x > width || y > height) {
            return false
        }
        recorder.setFocus(VEFocusSettings(x.toInt(), y.toInt(), width, height, density))
        return true
    }

    override fun setZoom(zoom: Float) {
        recorder.startZoom(zoom)
    }

    override fun startPreview() {
        recorder.startCameraPreview()
    }

    override fun pausePreview() {
        recorder.stopCameraPreview()
    }

    override fun resumeCamera(restartPreview: Boolean) {
        if (restartPreview) {
            recorder.startCameraPreview()
        }
    }

    override fun close() {
        recorder.stopPreview(true)
        isOpened = false
    }

    override fun setNativeInitListener(listener: NativeInitListener) {
        nativeInitListeners.add(listener)
    }

    override fun removeNativeInitListener(listener: NativeInitListener) {
        nativeInitListeners.remove(listener)
    }

    override fun registerMessageListener(listener: MessageCenter.Listener) {
        messageListeners.add(listener)
    }

    override fun unregisterMessageListener(listener: MessageCenter.Listener) {
        messageListeners.remove(listener)
    }

    private fun facingOf(cameraIndex: Int): VECameraSettings.CAMERA_FACING_ID =
        if (cameraIndex == 1) VECameraSettings.CAMERA_FACING_ID.FACING_FRONT else VECameraSettings.CAMERA_FACING_ID.FACING_BACK

    private fun openListener(cameraIndex: Int, listener: CameraOpenListener) = object : VEListener.VECameraStateExtListener {
        override fun cameraOpenSuccess() {
            isOpened = true
            listener.onOpenSuccess(cameraIndex)
        }

        override fun cameraOpenFailed(errcode: Int) {
            listener.onOpenFail(cameraIndex, errcode, "open camera failed")
        }

        override fun onError(ret: Int, msg: String?) {
            GameLogger.e(TAG, "camera error:$ret,$msg")
        }

        override fun onInfo(infoType: Int, ext: Int, msg: String?) {
        }
    }
}
