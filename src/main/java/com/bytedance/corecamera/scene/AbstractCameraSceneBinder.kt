package com.bytedance.corecamera.scene

import android.view.View
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Fixes the order of the bind steps. Subclasses supply the view, the scene config, the attach step
 * and their own listener.
 */
abstract class AbstractCameraSceneBinder : CameraSceneStrategy {

    override fun bindCameraStateWithScene(
        contentView: View,
        sceneUiConfigHandler: CameraHandle,
        listener: SceneStateListener?,
        waitUntilReady: Boolean

    ) {
        // When waiting, enter and config run only in onSceneReady, and attach and exit run only in
        // onCameraStateChanged. Both go through the handle's callback.
        if (waitUntilReady) {
            // The view is created on the first bind and reused afterwards. This class never clears
            // it.
            if (cameraView == null) {
                cameraView = createCameraView(contentView, sceneUiConfigHandler)
            }
            sceneUiConfigHandler.setSceneUiCallback(object : SceneUiCallback {
                override fun onSceneReady() {
                    MethodCollector.i(73372)
                    // The subclass listener is told first, then the optional caller listener. Both
                    // get the state as read when the callback fires.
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
            // Without waiting, every step runs now in this order: enter, create the view, apply
            // config, attach, exit.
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
     * Only the handle's UI is reset. cameraView is kept.
     */
    override fun releaseScene(sceneUiConfigHandler: CameraHandle) {
        sceneUiConfigHandler.resetUi()
    }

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
}
