/*
 * Base for camera scenes: it creates a scene's CameraView once, applies the scene's configuration,
 * attaches the view and tells listeners when the scene is entered and exited. Subclasses supply
 * view creation, configuration, attaching and their own state listener. bindCameraStateWithScene
 * drives these steps either at once or from the handle's ready and state-changed callbacks. The
 * cached cameraView is shared by binding and reloadScene, and release does not clear it. Helpers
 * push effect selections back through the session's effect value and build a scene's view and
 * ratio-based camera state.
 */
package com.bytedance.corecamera.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.EffectOperation
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.corecamera.CameraUiParams
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import com.bytedance.frameworks.apm.trace.MethodCollector

abstract class AbstractCameraSceneBinder : CameraSceneStrategy {

    override fun bindCameraStateWithScene(
        contentView: View,
        sceneUiConfigHandler: CameraHandle,
        listener: SceneStateListener?,
        waitUntilReady: Boolean

    ) {
        // When waiting, the view is still created now, but the remaining steps are split across
        // the two callbacks: onSceneReady enters and configures, and onCameraStateChanged attaches
        // and exits with the state the handle passes in.
        if (waitUntilReady) {
            if (cameraView == null) {
                cameraView = createCameraView(contentView, sceneUiConfigHandler)
            }
            sceneUiConfigHandler.setSceneUiCallback(object : SceneUiCallback {
                override fun onSceneReady() {
                    MethodCollector.i(73372)
                    stateListener.onSceneEnter(sceneUiConfigHandler.getCurrentCameraState())
                    listener?.onSceneEnter(sceneUiConfigHandler.getCurrentCameraState())
                    applySceneConfig(sceneUiConfigHandler)
                    MethodCollector.o(73372)
                }

                override fun onCameraStateChanged(cameraState: CameraState) {
                    MethodCollector.i(73373)
                    cameraView?.let {
                        attachCameraView(it, sceneUiConfigHandler)
                    }
                    stateListener.onSceneExit(cameraState)
                    listener?.onSceneExit(cameraState)
                    MethodCollector.o(73373)
                }
            })
        } else {
            // Without waiting, every step runs inside this call in a fixed order: enter, create if
            // needed, configure, attach, exit. In both branches the subclass listener is told
            // before the optional caller listener.
            stateListener.onSceneEnter(sceneUiConfigHandler.getCurrentCameraState())
            listener?.onSceneEnter(sceneUiConfigHandler.getCurrentCameraState())
            if (cameraView == null) {
                cameraView = createCameraView(contentView, sceneUiConfigHandler)
            }
            applySceneConfig(sceneUiConfigHandler)
            cameraView?.let {
                attachCameraView(it, sceneUiConfigHandler)
            }
            stateListener.onSceneExit(sceneUiConfigHandler.getCurrentCameraState())
            listener?.onSceneExit(sceneUiConfigHandler.getCurrentCameraState())
        }
    }

    /**
     * Only the handle's callbacks are cleared. cameraView is kept.
     */
    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        sceneUiConfigHandler.clearCallbacks()
    }

    /**
     * Called only while cameraView is null, so at most once per binder, since nothing in this
     * class resets the field.
     */
    protected abstract fun createCameraView(
        contentView: View,
        sceneUiConfigHandler: CameraHandle
    ): CameraView

    protected abstract fun applySceneConfig(sceneUiConfigHandler: CameraHandle)

    protected abstract fun attachCameraView(
        view: View,
        sceneUiConfigHandler: CameraHandle
    )

    protected var cameraView: CameraView? = null

    protected abstract val stateListener: SceneStateListener

    /**
     * Reads the session's current effect selection, marks it CANCEL_WITHOUT_BEAUTY and re-emits
     * the same object. The selected map is left as it is, and nothing happens when the session has
     * no camera state.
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
     * Copies the session's selected effects into the effect value and re-emits it with APPLY, so
     * choices made earlier show up in this scene.
     */
    protected fun reapplySelectedEffects() {
        // putAll overwrites entries whose keys the session map also has and keeps the others. This
        // reads the session's effect state, not the camera state that cancelWithoutBeauty uses.
        CameraSessionManager.getEffectState()?.effectHolder?.let {
            val stateVal = it.value
            stateVal.selectedMap.putAll(CameraSessionManager.getSelectedEffectMap())
            stateVal.operation = EffectOperation.APPLY
            it.updateValue(stateVal)
        }
    }

    /**
     * Does nothing until a binding has created the view. After that it configures and attaches
     * again and sends onSceneExit only to the subclass listener, and only when the session has a
     * camera state.
     */
    fun reloadScene(sceneUiConfigHandler: CameraHandle) {
        val cameraView = this.cameraView
        if (cameraView != null) {
            applySceneConfig(sceneUiConfigHandler)
            attachCameraView(cameraView, sceneUiConfigHandler)
            CameraSessionManager.getCameraState()?.let {
                stateListener.onSceneExit(it)
            }
        }
    }

    /**
     * Inflates the camera view layout into the content view's container and binds it to the
     * handle, as a scene's createCameraView does.
     */
    protected fun inflateCameraView(contentView: View, containerId: Int, layoutId: Int, sceneUiConfigHandler: CameraHandle): CameraView {
        // The container must exist and be a ViewGroup, or the cast throws. Because inflate
        // attaches to the container, the camera_view lookup searches the whole container.
        val viewContainer = contentView.findViewById<View>(containerId) as ViewGroup
        val cameraView = LayoutInflater.from(contentView.context)
            .inflate(layoutId, viewContainer, true)
            .findViewById<CameraView>(R.id.camera_view)
        sceneUiConfigHandler.bindCameraView(cameraView)
        return cameraView
    }

    /**
     * A scene state of its own for one ratio: the ratio is both the UI-params mode and the ratio
     * config; the front camera is on (adjustUiParams may change the params after that) and the current
     * flash strategy is kept when a session UI state exists.
     */
    protected fun ratioSceneState(sceneName: String, ratio: Int, adjustUiParams: (CameraUiParams) -> Unit = {}): CameraState {
        val sceneInfo = CameraState()
        sceneInfo.sceneName = sceneName
        val uiParams = CameraConfigFactory.createPreviewConfigForIndex(ratio)
        uiParams.useFrontCamera = true
        // adjustUiParams runs before the flash copy, so a flash mode it sets is overwritten when a
        // UI state exists. A useFrontCamera it sets is what the record builder below gets, so
        // setting it to false builds a back-camera record config.
        adjustUiParams(uiParams)
        CameraSessionManager.getCameraUiState()?.let {
            uiParams.flashMode = it.flashStrategy.value
        }
        val cameraConfig = CameraConfigFactory.createRecordBuilder(FuCore.getCore().context, ratio,
            uiParams.useFrontCamera, CameraSessionManager.isFeatureDisabled()).build()
        CameraStateTransformer.applyToState(sceneInfo, cameraConfig, uiParams)
        return sceneInfo
    }
}
