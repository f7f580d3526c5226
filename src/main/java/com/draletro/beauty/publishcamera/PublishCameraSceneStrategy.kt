package com.draletro.beauty.publishcamera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraAlgoOption
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.config.CameraSettings
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.CameraSceneStrategy
import com.bytedance.corecamera.scene.CameraStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.view.CameraView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.CamEnv
import com.lm.components.log.Logger2
import com.draletro.beauty.mc.preview.page.main.creator.syncStateTo
import com.draletro.beauty.mc.preview.page.main.creator.syncValueTo
import com.draletro.beauty.publishcamera.camera.CameraOverlayController as CameraViewBinder

class PublishCameraSceneStrategy(private val sceneId: Int) : CameraSceneStrategy() {

    private var sceneName: String = ""

    /**
     * The scene key includes this instance's hashCode, so two strategies never share a camera
     * state; setupCamera and onSceneDetached must see the same sceneName or detach will reset and
     * remove a different key.
     */
    private fun buildSceneKey() = if (sceneName == "publish_camera_copyright") {
        sceneName + hashCode()
    } else {
        CameraMode.PUBLISH.getScenePrefix() + hashCode()
    }

    /**
     * Call before setupCamera; changing it afterwards changes buildSceneKey and leaves the
     * configured state unreachable on detach.
     */
    fun setSceneName(scene: String) {
        this.sceneName = scene
    }

    override fun getCameraStateListener(): CameraStateListener = cameraStateListener

    private val cameraStateListener: CameraStateListener = object : CameraStateListener {
        override fun onCameraStateCreate(cameraState: CameraState) {
            Logger2.d(TAG, "onCameraStateCreate: previewState:[$cameraState]")
        }

        override fun onCameraStateAttached(cameraState: CameraState) {
            Logger2.d(TAG, "onCameraStateAttached: newCameraState:[$cameraState]")
            // Linking waits until the state is attached, because syncPanelObservers reads the
            // current session state, which may not exist at creation.
            syncPanelObservers()
        }
    }

    override fun createCameraView(contentView: View, iSceneUiConfigHandler: CameraHandle): CameraView {
        val publishCameraViewContainer = contentView.findViewById<View>(R.id.publish_camera_view_container) as ViewGroup
        val publishCameraView = LayoutInflater.from(contentView.context).inflate(R.layout.publish_camera_view_layout, publishCameraViewContainer, true).findViewById(R.id.camera_view) as CameraView
        iSceneUiConfigHandler.setCameraView(publishCameraView)
        return publishCameraView
    }

    override fun setupCamera(sceneUiConfigHandler: CameraHandle) {
        CamEnv.onEnter()
        val cameraUiParams = CameraSettings.getCameraUiParams(sceneId)
        cameraUiParams.setAutoFocusEnabled(true)

        // Flash follows the shared UI state when one exists; otherwise the params keep whatever
        // flash mode the settings gave.
        CameraSessionManager.getCameraUiState()?.run {
            cameraUiParams.setFlashMode(getFlashStrategy().value as FlashMode)
        }

        // The ratio config is built after auto focus is forced on, so it always sees auto focus
        // enabled.
        val cameraRatioConfig = CameraSettings.createRatioConfig(FuCore.getCore().context, sceneId,
                cameraUiParams.isAutoFocusEnabled(), CameraSessionManager.isFeatureDisabled())
        // Stored globally as well as passed to configScene, so algorithm code reads the same ratio
        // as this scene.
        CameraAlgoOption.setRatioConfig(cameraRatioConfig)
        sceneUiConfigHandler.configScene(buildSceneKey(), cameraRatioConfig, cameraUiParams)
    }

    override fun bindCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            val cameraViewBinder = CameraViewBinder(cameraView)
            cameraViewBinder.setupControlBar()
            cameraViewBinder.onStateChanged()
            val controlBarPresenter = cameraViewBinder.controlBarPresenter
            val cameraTypePresenter = cameraViewBinder.uiController

            // Presenters are bound only as a pair; if the binder yields either as null, none are
            // bound.
            if (controlBarPresenter != null && cameraTypePresenter != null) {
                sceneUiConfigHandler.bindPresenters(controlBarPresenter, cameraTypePresenter)
            }
        }
    }

    override fun onSceneDetached(sceneUiConfigHandler: CameraHandle) {
        CamEnv.onExit()
        // Reset before removal so listeners on the state see it cleared; both calls rebuild the
        // same key and depend on sceneName being unchanged.
        CameraStateManager.getCameraState(buildSceneKey())?.reset()
        CameraStateManager.removeCameraState(buildSceneKey())
    }

    fun syncPanelObservers() {
        // copies the main page's camera state into the publish camera state and keeps them linked
        CameraStateManager.getCameraState(CameraSessionManager.getMainPageCameraScene())?.getStateFields()?.run main@{
            // Runs only when both the main page state and the current session state exist; if
            // either is null nothing is synced and the publish camera keeps its own defaults.
            CameraSessionManager.getCameraState()?.getStateFields()?.run {
                // The main page flash value is copied once before linking, so the publish camera
                // starts with the same flash mode instead of waiting for the next change.
                val settingsPanelFlashStatus = this@main.getFlashStrategy().value as FlashMode
                getFlashStrategy().setValue(settingsPanelFlashStatus, true)
                Logger2.d(TAG, "initObserver onCall: settingsPanelFlashStatus:[$settingsPanelFlashStatus]")
                // Flash uses syncStateTo while the other fields use syncValueTo; keep that split
                // when adding fields.
                syncStateTo(getFlashStrategy(), this@main.getFlashStrategy())
                syncValueTo(getFrontFacingValue(), this@main.getFrontFacingValue())
                syncValueTo(getCloseCamWhenHostOnPause(), this@main.getCloseCamWhenHostOnPause())
                syncValueTo(getPreviewFps(), this@main.getPreviewFps())
                syncValueTo(getSensorFocusEnabled(), this@main.getSensorFocusEnabled())
                syncValueTo(getAutoFocusEnabled(), this@main.getAutoFocusEnabled())
                syncValueTo(getFlashEnabled(), this@main.getFlashEnabled())
            }
        }
    }

    companion object {
        private const val TAG = "PublishCameraSceneStrategy"
    }
}
