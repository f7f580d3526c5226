/*
 * Sets up a publish camera scene on a shared camera handle. It inflates the camera view into the
 * page's container and pushes a front-facing preview config whose flash comes from the current UI
 * state. It then attaches the overlay control presenters, and on release it resets and drops this
 * scene's state. The scene key is rebuilt from sceneName and this instance's hashCode on every
 * use, so setSceneName should be called before applySceneConfig. Otherwise releaseScene looks up a
 * different key than the one registered. On scene exit, the listener links the publish state's
 * fields to the main page's camera state.
 */
package com.draletro.beauty.publishcamera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraParamsHolder
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.AbstractCameraSceneBinder
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.view.CameraView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.CameraSceneTracker
import com.lm.components.log.Logger
import com.draletro.beauty.mc.preview.page.main.creator.syncValueTo
import com.draletro.beauty.publishcamera.camera.CameraOverlayController

/**
 * sceneId picks both the preview config and the record/ratio config through CameraConfigFactory.
 */
class PublishCameraSceneStrategy(private val sceneId: Int) : AbstractCameraSceneBinder() {

    private var sceneName: String = ""

    /**
     * For example, with hashCode 12345 the name "publish_camera_copyright" gives
     * "publish_camera_copyright12345", and any other name gives the PUBLISH prefix followed by
     * 12345. Two instances therefore never share a key unless their hash codes collide.
     */
    private fun buildSceneKey() = if (sceneName == "publish_camera_copyright") {
        sceneName + hashCode()
    } else {
        CameraMode.PUBLISH.scenePrefix + hashCode()
    }

    fun setSceneName(scene: String) {
        this.sceneName = scene
    }

    /**
     * Hands the framework the single private listener object, so every read returns the same
     * instance.
     */
    override val stateListener: SceneStateListener get() = cameraStateListener

    /**
     * Entering the scene only logs. Exiting it also re-links the panel fields through
     * syncPanelObservers.
     */
    private val cameraStateListener: SceneStateListener = object : SceneStateListener {
        override fun onSceneEnter(cameraState: CameraState) {
            Logger.d(TAG, "onCameraStateCreate: previewState:[$cameraState]")
        }

        override fun onSceneExit(cameraState: CameraState) {
            Logger.d(TAG, "onCameraStateAttached: newCameraState:[$cameraState]")
            syncPanelObservers()
        }
    }

    /**
     * The container must exist in contentView as a ViewGroup, or the cast throws. Because inflate
     * attaches to the container and returns it, findViewById searches the inflated layout for
     * camera_view.
     */
    override fun createCameraView(contentView: View, sceneUiConfigHandler: CameraHandle): CameraView {
        val publishCameraViewContainer = contentView.findViewById<View>(R.id.publish_camera_view_container) as ViewGroup
        val publishCameraView = LayoutInflater.from(contentView.context).inflate(R.layout.publish_camera_view_layout, publishCameraViewContainer, true).findViewById(R.id.camera_view) as CameraView
        sceneUiConfigHandler.bindCameraView(publishCameraView)
        return publishCameraView
    }

    /**
     * The flash mode is copied only when a UI state exists, and otherwise keeps the config's
     * default. A flash value that is not a FlashMode makes the cast throw.
     */
    override fun applySceneConfig(sceneUiConfigHandler: CameraHandle) {
        CameraSceneTracker.onPublishSceneInit()
        val cameraUiParams = CameraConfigFactory.createPreviewConfigForIndex(sceneId)
        cameraUiParams.useFrontCamera = true

        CameraSessionManager.getCameraUiState()?.run {
            cameraUiParams.flashMode = getFlashStrategy().value as FlashMode
        }

        // The ratio config is built after the front camera is forced on, so it always sees the front
        // camera.
        val cameraRatioConfig = CameraConfigFactory.createRecordBuilder(FuCore.getCore().context, sceneId,
                cameraUiParams.useFrontCamera, CameraSessionManager.isFeatureDisabled()).build()
        // The record config is stored globally before the handle receives it under this scene's
        // key.
        CameraParamsHolder.setCameraParams(cameraRatioConfig)
        sceneUiConfigHandler.updateParams(buildSceneKey(), cameraRatioConfig, cameraUiParams)
    }

    /**
     * A view that is not a CameraView is ignored. Presenters are bound to the handle only when
     * both are non-null after setupControlBar and onStateChanged have run.
     */
    override fun attachCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            val cameraViewBinder = CameraOverlayController(cameraView)
            cameraViewBinder.setupControlBar()
            cameraViewBinder.onStateChanged()
            val controlBarPresenter = cameraViewBinder.controlBarPresenter
            val cameraTypePresenter = cameraViewBinder.uiController

            if (controlBarPresenter != null && cameraTypePresenter != null) {
                sceneUiConfigHandler.bindUiComponent(controlBarPresenter, cameraTypePresenter)
            }
        }
    }

    /**
     * The state is reset while it is still registered, then removed, and only then does the base
     * class release. Both calls rebuild the key, so a sceneName changed since applySceneConfig
     * misses the registered state.
     */
    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        CameraSceneTracker.onPublishSceneExit()
        CameraStateManager.getCameraState(buildSceneKey())?.reset()
        CameraStateManager.removeCameraState(buildSceneKey())
        super.releaseScene(sceneUiConfigHandler)
    }

    /**
     * Nothing happens unless both the main-page scene state and the current camera state exist.
     * The flash value is first copied from main with setValue(..., true), so the publish state
     * starts with main's flash. Then each of seven publish fields is passed to syncValueTo with
     * its matching main-page field.
     */
    fun syncPanelObservers() {
        // copies the main page's camera state into the publish camera state and keeps them linked
        CameraStateManager.getCameraState(CameraSessionManager.getMainPageCameraScene())?.stateFields?.run main@{
            CameraSessionManager.getCameraState()?.stateFields?.run {
                val settingsPanelFlashStatus = this@main.getFlashStrategy().value as FlashMode
                getFlashStrategy().setValue(settingsPanelFlashStatus, true)
                Logger.d(TAG, "initObserver onCall: settingsPanelFlashStatus:[$settingsPanelFlashStatus]")
                getFlashStrategy().syncValueTo(this@main.getFlashStrategy())
                getFrontFacingValue().syncValueTo(this@main.getFrontFacingValue())
                getTouchTakeEnabled().syncValueTo(this@main.getTouchTakeEnabled())
                getPreviewFps().syncValueTo(this@main.getPreviewFps())
                getSensorFocusEnabled().syncValueTo(this@main.getSensorFocusEnabled())
                acneSpotEnabled.syncValueTo(this@main.acneSpotEnabled)
                getBgBlurEnabled().syncValueTo(this@main.getBgBlurEnabled())
            }
        }
    }

    companion object {
        private const val TAG = "PublishCameraSceneStrategy"
    }
}
