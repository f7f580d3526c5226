/*
 * Sets up the main page camera scene and keeps its state across attaches. The view is created at
 * once, while the base binding waits until the handle reports ready. applySceneConfig then reuses
 * or builds the state stored under the main page scene key and switches to it. attachCameraView
 * builds one CameraBarController per scene object and binds it again on each attach. On scene exit
 * the listener re-applies the selected effects and, from the second exit on, may schedule a
 * front-facing flag refresh; the attached field carries that count between calls.
 */
package com.draletro.beauty.mc.preview.page.main.creator

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraParamsHolder
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.scene.AbstractCameraSceneBinder
import com.bytedance.corecamera.scene.SceneStateListener
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.EffectOperation
import com.bytedance.corecamera.ui.view.CameraView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.CameraSceneTracker
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.mc.preview.page.main.CameraBarController
import com.lm.components.log.Logger

/**
 * 首页流程脚本
 */
class MainCameraScene(private val uiLayerFragment: FuFragment) : AbstractCameraSceneBinder() {
    companion object {
        private const val TAG = "MainCameraStrategy"
    }

    override val stateListener: SceneStateListener get() = mainCameraStra
    private var mainCameraStra = object : SceneStateListener {
        override fun onSceneEnter(state: CameraState) {
            Logger.d(TAG, "onCameraStateCreate")
        }

        override fun onSceneExit(state: CameraState) {
            Logger.d(TAG, "onCameraStateAttached: state#scene = ${state?.sceneName}")
            applySelectedState()
            scheduleFlagRestore()
        }
    }

    /**
     * Index passed to both CameraConfigFactory calls in applySceneConfig, which is the only place
     * it is read.
     */
    private var cameraMode = 3
    private var controlBar: CameraBarController? = null
    /**
     * False until scheduleFlagRestore has run once.
     */
    private var attached = false

    private fun getSceneTag(): String {
        return CameraSessionManager.getMainPageCameraScene()
    }

    override fun createCameraView(contentView: View, sceneUiConfigHandler: CameraHandle): CameraView {
        val viewContainer =
            contentView.findViewById<View>(R.id.camera_view_container) as ViewGroup
        val cameraView = LayoutInflater.from(contentView.context)
            .inflate(R.layout.core_camera_view_layout, viewContainer, true)
            .findViewById<CameraView>(R.id.camera_view)
        Logger.d("BaseCameraControlBar", "add BaseCameraControlBar")
        // Bound here at creation; attachCameraView binds the view it is given again on every
        // attach.
        sceneUiConfigHandler.bindCameraView(cameraView)
        return cameraView
    }

    override fun bindCameraStateWithScene(
        contentView: View,
        sceneUiConfigHandler: CameraHandle,
        listener: SceneStateListener?,
        waitUntilReady: Boolean
    ) {
        // cameraView is set immediately, before the base binding, which runWhenReady defers until
        // the handle is ready.
        cameraView = createCameraView(contentView, sceneUiConfigHandler)
        sceneUiConfigHandler.runWhenReady {
            super.bindCameraStateWithScene(contentView, sceneUiConfigHandler, listener, waitUntilReady)
        }
    }

    override fun applySceneConfig(sceneUiConfigHandler: CameraHandle) {
        CameraSceneTracker.onMainSceneInit()
        // Reuses the state already registered under the main page scene key, so camera settings
        // carry over between attaches; a new state is built, and its config stored in
        // CameraParamsHolder, only when none exists.
        var sceneInfo = CameraStateManager.getCameraState(getSceneTag())
        if (sceneInfo == null) {
            val uiParams = CameraConfigFactory.createPreviewConfigForIndex(cameraMode)
            val cameraConfig = CameraConfigFactory.createRecordBuilder(
                uiLayerFragment.requireContext(), cameraMode, uiParams.useFrontCamera,
                CameraSessionManager.isFeatureDisabled()
            ).build()
            CameraParamsHolder.setCameraParams(cameraConfig)
            sceneInfo = CameraState()
            CameraStateTransformer.applyToState(sceneInfo, cameraConfig, uiParams)
        }
        // Drops any state stored under this fixed key before switching to the main page state.
        CameraStateManager.removeCameraState("creator_module_scene")
        sceneUiConfigHandler.switchScene(getSceneTag(), sceneInfo)
    }

    override fun attachCameraView(cameraView: View, sceneUiConfigHandler: CameraHandle) {
        if (cameraView is CameraView) {
            // The controller is created, bound and given camera info only once per scene object;
            // later attaches reuse it.
            if (controlBar == null) {
                val controlBarController = CameraBarController(cameraView)
                controlBarController.bindCameraBar()
                controlBarController.updateCameraInfo()
                controlBar = controlBarController
            }
            val controlBarController = controlBar ?: return
            sceneUiConfigHandler.bindCameraView(cameraView)
            val barAdapter = controlBarController.barAdapter
            val controller = controlBarController.getController()
            if (barAdapter != null && controller != null) {
                // Skipped when either the adapter or the controller is null.
                sceneUiConfigHandler.bindUiComponent(barAdapter, controller)
            }
        }
    }

    fun applySelectedState() {
        // Mutates the current value in place, marks it as an apply operation and pushes it back
        // through updateValue; does nothing when there is no effect state.
        CameraSessionManager.getEffectState()?.effectHolder?.let {
            val stateVal = it.value
            stateVal.operation = EffectOperation.APPLY
            it.updateValue(stateVal)
        }
    }

    // On every attach after the first, re-applies the current front-facing flag 800 ms later
    fun scheduleFlagRestore() {
        // attached is checked before it is set, so the first call never posts. The first exit only
        // sets the flag; a later exit with isStateFlag true posts the task. Nothing is posted when
        // the fragment has no activity.
        if (CameraSessionManager.isStateFlag() && attached) {
            uiLayerFragment.activity?.mainLooper?.let {
                Handler(it).postDelayed({
                    // Read when the task fires, not when it is posted, and defaults to true when
                    // there is no value.
                    val frontFacing = CameraSessionManager.getCameraUiState()?.frontFacingFlag?.value ?: true
                    CameraSessionManager.getCameraUiState()?.frontFacingFlag?.changeValue(frontFacing, true)
                }, 800)
            }
        }
        attached = true
    }
}
