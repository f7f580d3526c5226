/*
 * Wires a camera view to a view presenter and a control-bar presenter, which are built together
 * once. bindCameraBar creates both and pushes the bar container down by the layout top offset.
 * updateCameraInfo then feeds the current camera UI state to both presenters, so it must follow
 * bindCameraBar. attachTo runs those two steps in that order and hands both presenters to a scene
 * handle.
 */
package com.draletro.beauty.mc.preview.page.main

import android.view.View
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.ui.presenter.CameraControlPresenter
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.presenter.PreviewLayoutListener
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.ICameraView
import com.bytedance.corecamera.ui.view.DefaultCameraControlBar
import com.lorsavia.liteinternational.R

/**
 * 相机底栏控制器类
 * 负责接管 ControlBar 相关逻辑（更新相机参数、适配不同相机能力）
 */
class CameraBarController(private val cameraView: CameraView) {
    private var controller: CameraViewPresenter? = null
    var barAdapter: CameraControlPresenter? = null
        private set

    /**
     * 绑定底托
     */
    fun bindCameraBar() {
        // The null check makes repeat calls no-ops, which also keeps the top offset from being
        // added to the margin more than once.
        if (controller == null) {
            // Throws ClassCastException unless the view passed in is an ICameraView.
            controller = CameraViewPresenter(
                cameraView as ICameraView,
                object : PreviewLayoutListener {
                    // Left empty, so layout params sent by the presenter are not applied anywhere.
                    override fun applyLayoutParams(layoutParams: ViewGroup.LayoutParams) {
                        // 预留
                    }
                }
            )

            val container = cameraView.findViewById<View>(R.id.controller_bar_container)
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            // Adds to the margin already set in the layout, e.g. 20 plus an offset of 48 gives 68;
            // the params are set back so the change takes effect.
            params.topMargin += LayoutConfig.getTopOffset()
            container.layoutParams = params

            barAdapter = CameraControlPresenter(
                cameraView.findViewById<DefaultCameraControlBar>(R.id.controller_bar)
            )
        }
    }

    /**
     * 更新相机信息以适配不同相机
     */
    fun updateCameraInfo() {
        val state = CameraSessionManager.getCameraUiState()
        if (state != null) {
            barAdapter?.bindUiState(state)
            // Throws if bindCameraBar has not run, since the controller is still null; a null
            // state skips both updates.
            controller!!.updateCameraState(state)
        }
    }

    /**
     * 获取底栏适配器
     */
    fun getBarAdapter(): ControlBarPresenter<*>? {
        return barAdapter
    }

    /**
     * 获取相机视图控制器
     */
    fun getController(): CameraViewPresenter? {
        return controller
    }

    /**
     * A scene's attach step: builds the bar on its camera view and registers it with the scene's
     * handle, only when both the adapter and the controller are present.
     */
    fun attachTo(sceneUiConfigHandler: CameraHandle) {
        bindCameraBar()
        updateCameraInfo()
        // Local copies of the mutable properties let Kotlin smart-cast them to non-null below.
        val barAdapter = barAdapter
        val controller = getController()
        if (barAdapter != null && controller != null) {
            sceneUiConfigHandler.bindUiComponent(barAdapter, controller)
        }
    }
}
