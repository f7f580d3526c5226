/*
 * Connects a CameraView to the shoot-same camera presenter and control-bar presenter, then feeds
 * both the current camera UI state. setUpViews must run first. It builds the camera presenter
 * once, moves the control bar below the top offset and creates the bar presenter. dispatchState
 * then reads the state from CameraSessionManager and passes the same object to both presenters.
 * The getters hand the presenters to callers.
 */
package com.draletro.beauty.shootsamecamera.camera

import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.presenter.PreviewLayoutListener
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.ICameraView
import com.bytedance.corecamera.ui.view.ControlBarView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.shootsamecamera.camera.view.ShootSameControlBar
import com.draletro.beauty.shootsamecamera.camera.view.ShootSameControlBarPresenter
import com.draletro.beauty.shootsamecamera.camera.view.ShootSameControlCallback

/**
 * The view is cast to ICameraView in setUpViews, so any other CameraView subclass fails there with
 * a ClassCastException.
 */
class ShootSameCameraController(private val cameraView: CameraView) {
    /**
     * Created on the first setUpViews call and kept after that; null until then.
     */
    private var presenter: ShootSameCameraPresenter? = null
    private var barPresenter: ShootSameControlBarPresenter? = null

    /**
     * 初始化presenter和控制栏
     */
    fun setUpViews() {
        MethodCollector.i(90707)
        if (presenter == null) {
            presenter = ShootSameCameraPresenter(
                    cameraView as ICameraView,
                    object : PreviewLayoutListener {
                        // Layout params the presenter passes here are dropped; only the trace
                        // marks run.
                        override fun applyLayoutParams(lp: ViewGroup.LayoutParams) {
                            MethodCollector.i(90710)
                            MethodCollector.o(90710)
                        }
                    })
        }

        // 控制栏顶部留出状态栏高度
        val bar = cameraView.findViewById<ShootSameControlBar>(R.id.controller_bar)
        var params = bar.layoutParams as ViewGroup.MarginLayoutParams
        // This adds to the existing margin, so each setUpViews call moves the bar down by another
        // getTopOffset. With an offset of 0 nothing moves.
        params.topMargin += LayoutConfig.getTopOffset()
        bar.layoutParams = params

        // Unlike presenter, this one is rebuilt on every setUpViews call.
        barPresenter = ShootSameControlBarPresenter(bar as ControlBarView<ShootSameControlCallback>)
        MethodCollector.o(90707)
    }

    /**
     * 调度状态
     */
    fun dispatchState() {
        MethodCollector.i(90708)
        val state = CameraSessionManager.getCameraUiState()
        // A null state skips both updates. Before setUpViews both presenters are null, so their
        // calls are skipped too.
        state?.let {
            presenter?.updateCameraState(it)
            barPresenter?.bindUiState(it)
        }
        MethodCollector.o(90708)
    }

    fun getBarPresenter(): ControlBarPresenter<*>? {
        return barPresenter
    }

    fun getPresenter(): CameraViewPresenter? {
        return presenter
    }
}
