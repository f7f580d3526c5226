package com.draletro.beauty.mc.preview.page.main.creator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.factory.CameraFactory
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.CameraScene
import com.bytedance.corecamera.scene.CameraStrategy
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.StateAction
import com.bytedance.corecamera.ui.view.CameraView
import com.lorsavia.lite.creator.controllerbar.CreatorControlBar
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.CameraSceneTracker
import com.lm.components.log.Logger2

/**
 * 拍摄流程脚本
 */
class CreatorCameraScene(private val ratio: Int) : CameraScene() {
    companion object {
        private const val TAG = "CreatorCameraStrategy"
    }

    override fun getStrategy(): CameraStrategy = creatorCameraStra
    private var creatorCameraStra: CameraStrategy = object : CameraStrategy {
        override fun onCameraStateCreate(state: CameraState?) {
        }

        // When the creator state attaches, copies the session's selected effects into the effect
        // value and re-emits it with APPLY, so choices made earlier show up in this scene.
        override fun onCameraStateAttached(state: CameraState?) {
            CameraSessionManager.getEffectState()?.effectValue?.let {
                val stateVal = it.value
                stateVal.selectedMap.putAll(CameraSessionManager.selectedEffectMap)
                Logger2.d(TAG, "stateVal.selectedMap: ${stateVal.selectedMap.size}")
                stateVal.action = StateAction.APPLY
                it.emit(stateVal)
            }

            // Turns off metering lock and closing the camera on host pause for this scene. The
            // false second argument differs from the front-facing change below, which passes true.
            CameraSessionManager.getCameraUiState()?.apply {
                meteringLocked.changeValue(false, false)
                closeCamWhenHostOnPause.changeValue(false, false)
            }
            // Always switches to the front camera on attach, whatever the previous facing was.
            CameraSessionManager.getCameraUiState()?.frontFacingFlag?.changeValue(true, true)
        }
    }

    override fun createCameraView(contentView: View, iSceneUiConfigHandler: CameraHandle): CameraView {
        val viewContainer =
            contentView.findViewById<View>(R.id.creator_camera_view_container) as ViewGroup
        val cameraView = LayoutInflater.from(contentView.context)
            .inflate(R.layout.creator_core_camera_view_layout, viewContainer, true)
            .findViewById<CameraView>(R.id.camera_view)
        iSceneUiConfigHandler.attachCameraView(cameraView)
        return cameraView
    }

    override fun initCameraState(sceneUiConfigHandler: CameraHandle) {
        CameraSceneTracker.onCreatorSceneInit()
        val sceneInfo = CameraState()
        sceneInfo.sceneName = generateSceneKey()
        // ratio is both the UI-params mode and the ratio config, so one value sets preview layout
        // and capture config.
        val uiParams = CameraFactory.createUiParams(ratio)
        uiParams.isAutoFocusEnabled = true
        uiParams.isAutoFocusLock = false
        // Keeps the current flash strategy if a session UI state exists; otherwise the factory
        // default stays.
        CameraSessionManager.getCameraUiState()?.let {
            uiParams.flashMode = it.flashStrategy.value
        }
        val cameraConfig = CameraFactory.createRatioConfig(FuCore.getCore().context, ratio,
            uiParams.isAutoFocusEnabled, CameraSessionManager.isFeatureDisabled())
        CameraStateTransformer.applyToState(sceneInfo, cameraConfig, uiParams)


        // Must run after applyToState, which would otherwise overwrite the inherited auto-focus
        // value.
        inheritPreviousState(sceneInfo)

        sceneUiConfigHandler.registerState(generateSceneKey(), sceneInfo)
    }

    override fun bindCameraControl(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            val controlBarController = CreatorControlBar(cameraView)
            controlBarController.bindCameraBar()
            controlBarController.updateCameraInfo()
            val barAdapter = controlBarController.barAdapter
            val controller = controlBarController.getController()
            // The bar is registered only when both the adapter and the controller are present.
            if (barAdapter != null && controller != null) {
                sceneUiConfigHandler.setControlBar(barAdapter, controller)
            }
        }
    }

    /**
     * Resets the state and releases its front-facing value before removing it, which also frees
     * the observer that inheritPreviousState attached.
     */
    override fun releaseCameraState(sceneUiConfigHandler: CameraHandle) {
        val cameraState = CameraStateManager.getCameraState(generateSceneKey())
        cameraState?.reset()
        cameraState?.stateFields?.frontFacingValue?.release()
        CameraStateManager.removeCameraState(generateSceneKey())
    }

    /**
     * The key adds this instance's hashCode to the creator prefix, so each scene object has its
     * own state entry; init and release must run on the same instance to find it.
     */
    private fun generateSceneKey(): String {
        return CameraMode.CREATOR.scenePrefix + hashCode()
    }

    // Links the new state's front-facing value to the main page state and copies its auto-focus setting
    private fun inheritPreviousState(target: CameraState) {
        val cameraSceneStr = CameraSessionManager.getMainPageCameraScene()
        val source = CameraStateManager.getCameraState(cameraSceneStr)
        if (source != null) {
            target.stateFields.frontFacingValue.syncValueTo(source.stateFields.frontFacingValue)
            target.stateFields.autoFocusEnabled = source.stateFields.autoFocusEnabled
        }
    }
}
