package com.draletro.beauty.shootsamecamera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.AbstractCameraSceneBinder
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.EffectOperation
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.util.CameraConfigFactory
import com.draletro.beauty.mc.preview.page.main.CameraBarController
import com.lemon.faceu.common.core.FuCore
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
            CameraSessionManager.getEffectState()?.effectHolder?.let {
                val stateVal = it.value
                stateVal.selectedMap.putAll(CameraSessionManager.getSelectedEffectMap())
                stateVal.operation = EffectOperation.APPLY
                it.updateValue(stateVal)
            }
        }
    }

    override fun createCameraView(contentView: View, iSceneUiConfigHandler: CameraHandle): CameraView {
        val viewContainer = contentView.findViewById<View>(R.id.camera_view_container) as ViewGroup
        val cameraView = LayoutInflater.from(contentView.context)
            .inflate(R.layout.core_camera_view_layout, viewContainer, true)
            .findViewById<CameraView>(R.id.camera_view)
        iSceneUiConfigHandler.bindCameraView(cameraView)
        return cameraView
    }

    override fun applySceneConfig(sceneUiConfigHandler: CameraHandle) {
        val sceneInfo = CameraState()
        sceneInfo.sceneName = sceneKey()
        val uiParams = CameraConfigFactory.createPreviewConfigForIndex(ratio)
        uiParams.autoFocusEnabled = true
        CameraSessionManager.getCameraUiState()?.let {
            uiParams.flashMode = it.flashStrategy.value
        }
        val cameraConfig = CameraConfigFactory.createRecordBuilder(FuCore.getCore().context, ratio,
            uiParams.autoFocusEnabled, CameraSessionManager.isFeatureDisabled()).build()
        CameraStateTransformer.applyToState(sceneInfo, cameraConfig, uiParams)
        sceneUiConfigHandler.updateEffectConfig(sceneKey(), sceneInfo)
    }

    override fun attachCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            val controlBarController = CameraBarController(cameraView)
            controlBarController.bindCameraBar()
            controlBarController.updateCameraInfo()
            val barAdapter = controlBarController.barAdapter
            val controller = controlBarController.getController()
            if (barAdapter != null && controller != null) {
                sceneUiConfigHandler.bindUiComponent(barAdapter, controller)
            }
        }
    }

    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        CameraStateManager.getCameraState(sceneKey())?.reset()
        CameraStateManager.removeCameraState(sceneKey())
        super.releaseScene(sceneUiConfigHandler)
    }

    /**
     * Leaving for the creator: the current effect is cancelled keeping beauty, as MainCameraScene's
     * cancelWithoutBeauty does for the main page.
     */
    fun cancelWithoutBeauty() {
        CameraSessionManager.getCameraState()?.let {
            val effectValue = it.runtimeState.effectHolder
            val stateVal = effectValue.value
            stateVal.operation = EffectOperation.CANCEL_WITHOUT_BEAUTY
            effectValue.updateValue(stateVal)
        }
    }

    /**
     * Back from the creator: rebuilds the scene's state and controls on the view made at bind and
     * replays the attach, as MainCameraScene.reloadScene does; nothing before a bind.
     */
    fun reloadScene(sceneUiConfigHandler: CameraHandle) {
        val cameraView = this.cameraView ?: return
        applySceneConfig(sceneUiConfigHandler)
        attachCameraView(cameraView, sceneUiConfigHandler)
        CameraSessionManager.getCameraState()?.let {
            stateListener.onSceneExit(it)
        }
    }

    /** This instance's hashCode keeps each page's state apart; apply and release use the same key. */
    private fun sceneKey(): String = CameraMode.SHOOT_SAME.scenePrefix + hashCode()
}
