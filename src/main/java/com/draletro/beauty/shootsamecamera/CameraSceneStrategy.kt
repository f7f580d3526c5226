package com.draletro.beauty.shootsamecamera

import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.scene.AbstractCameraSceneBinder
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.ui.view.CameraView
import com.draletro.beauty.shootsamecamera.camera.ShootSameCameraController
import com.lorsavia.liteinternational.R

/**
 * The shoot-same page's camera scene: a state of its own under the shoot-same prefix, built for the
 * style's ratio, as the creator's CreatorCameraScene is for its ratio.
 */
class CameraSceneStrategy(private val ratio: Int) : AbstractCameraSceneBinder() {

    override val stateListener: SceneStateListener get() = shootSameStateListener

    private val shootSameStateListener = object : SceneStateListener {
        override fun onSceneEnter(state: CameraState) {
        }

        // Re-applies the session's selected effects in this scene, as the creator scene does.
        override fun onSceneExit(state: CameraState) {
            reapplySelectedEffects()
        }
    }

    /** The page's own camera controls (close button on its bar); built on the first attach. */
    private var cameraController: ShootSameCameraController? = null

    override fun createCameraView(contentView: View, sceneUiConfigHandler: CameraHandle): CameraView =
        inflateCameraView(contentView, R.id.camera_view_container, R.layout.shoot_same_camera_view_layout, sceneUiConfigHandler)

    override fun applySceneConfig(sceneUiConfigHandler: CameraHandle) {
        sceneUiConfigHandler.switchScene(sceneKey(), ratioSceneState(sceneKey(), ratio))
    }

    override fun attachCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            val controller = cameraController ?: ShootSameCameraController(cameraView).also {
                it.setUpViews()
                cameraController = it
            }
            controller.dispatchState()
            val barPresenter = controller.getBarPresenter()
            val presenter = controller.getPresenter()
            if (barPresenter != null && presenter != null) {
                sceneUiConfigHandler.bindUiComponent(barPresenter, presenter)
            }
        }
    }

    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        CameraStateManager.getCameraState(sceneKey())?.reset()
        CameraStateManager.removeCameraState(sceneKey())
        super.releaseScene(sceneUiConfigHandler)
    }

    /** This instance's hashCode keeps each page's state apart; apply and release use the same key. */
    private fun sceneKey(): String = CameraMode.SHOOT_SAME.scenePrefix + hashCode()
}
