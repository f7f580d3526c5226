package com.draletro.beauty.libgame.view

import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * 承载录制的界面层：预览的 SurfaceView 与录制状态的界面刷新
 */
interface RecordView {
    val fragment: Fragment

    val lifecycleOwner: LifecycleOwner

    val surfaceView: SurfaceView

    /**
     * 预览界面已可用（视图已建好）
     */
    fun isViewReady(): Boolean

    /**
     * 相机打开或失败后刷新相机状态
     */
    fun updateCameraState(cameraOpened: Boolean)

    fun refreshRecordUi()
}
