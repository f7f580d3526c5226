/*
 * Builds and tears down the creator camera scene. applySceneConfig creates a ratio-based state
 * under a per-instance key, takes front-facing and acne spot settings from the main page state,
 * then switches the handle to it. releaseScene later resets and unregisters the state under that
 * same key. On scene exit, the listener re-applies selected effects and sets the UI flags this
 * scene needs. attachCameraView connects a CameraBarController to each CameraView it receives.
 */
package com.draletro.beauty.mc.preview.page.main.creator

import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.AbstractCameraSceneBinder
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.ui.view.CameraView
import com.draletro.beauty.mc.preview.page.main.CameraBarController
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.CameraSceneTracker
import com.lm.components.log.Logger

/**
 * 拍摄流程脚本
 */
class CreatorCameraScene(private val ratio: Int) : AbstractCameraSceneBinder() {
    companion object {
        private const val TAG = "CreatorCameraStrategy"
    }

    override val stateListener: SceneStateListener get() = creatorCameraStra
    private var creatorCameraStra: SceneStateListener = object : SceneStateListener {
        override fun onSceneEnter(state: CameraState) {
        }

        // When the creator state attaches, the session's selected effects show up in this scene.
        override fun onSceneExit(state: CameraState) {
            reapplySelectedEffects()
            // Runs after reapplySelectedEffects and logs the selected map's size, or null when
            // there is no effect state.
            Logger.d(TAG, "stateVal.selectedMap: ${CameraSessionManager.getEffectState()?.effectHolder?.value?.selectedMap?.size}")

            // Turns off auto save and touch-to-take for this scene. The
            // false second argument differs from the front-facing change below, which passes true.
            CameraSessionManager.getCameraUiState()?.apply {
                autoSaveEnabled.changeValue(false, false)
                touchTakeEnabled.changeValue(false, false)
            }
            CameraSessionManager.getCameraUiState()?.frontFacingFlag?.changeValue(true, true)
        }
    }

    override fun createCameraView(contentView: View, sceneUiConfigHandler: CameraHandle): CameraView =
        inflateCameraView(contentView, R.id.creator_camera_view_container, R.layout.creator_core_camera_view_layout, sceneUiConfigHandler)

    override fun applySceneConfig(sceneUiConfigHandler: CameraHandle) {
        CameraSceneTracker.onCreatorSceneInit()
        // Auto focus lock is switched off inside the builder lambda, before the state is used
        // anywhere else.
        val sceneInfo = ratioSceneState(generateSceneKey(), ratio) { it.autoFocusLock = false }

        // Must run before switchScene so the state passed to it already carries the inherited
        // values.
        inheritPreviousState(sceneInfo)

        sceneUiConfigHandler.switchScene(generateSceneKey(), sceneInfo)
    }

    override fun attachCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            // A new controller is built on every attach and none is kept in a field, unlike
            // MainCameraScene.
            CameraBarController(cameraView).attachTo(sceneUiConfigHandler)
        }
    }

    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        val cameraState = CameraStateManager.getCameraState(generateSceneKey())
        // The state is reset and its front-facing listeners are cleared while it is still
        // registered; then the entry is removed and the base release runs.
        cameraState?.reset()
        cameraState?.stateFields?.frontFacingValue?.clearListeners()
        CameraStateManager.removeCameraState(generateSceneKey())
        super.releaseScene(sceneUiConfigHandler)
    }

    private fun generateSceneKey(): String {
        // The key is the creator prefix plus this object's hashCode, so applySceneConfig and
        // releaseScene address the same state, and separate scene instances get separate states.
        return CameraMode.CREATOR.scenePrefix + hashCode()
    }

    // Links the new state's front-facing value to the main page state and copies its acne spot setting
    private fun inheritPreviousState(target: CameraState) {
        val cameraSceneStr = CameraSessionManager.getMainPageCameraScene()
        val source = CameraStateManager.getCameraState(cameraSceneStr)
        if (source != null) {
            // Forwarding runs one way: later changes to the creator state's value are pushed into
            // the main page state, not the reverse. When no main page state exists, neither value
            // is inherited.
            target.stateFields.frontFacingValue.syncValueTo(source.stateFields.frontFacingValue)
            target.stateFields.acneSpotEnabled = source.stateFields.acneSpotEnabled
        }
    }
}
