/*
 * Declares the calls a preview-screen scene toggle answers: setup from an activity and root view,
 * pause and resume, show and hide, alpha, height and layout by setting type.
 */
package com.draletro.beauty.mc.preview.h5

import android.app.Activity
import android.view.View

/**
 * <p>
 *     预览页面的“场景”功能
 * </p>
 */
interface FilterSceneApi {

    /** 初始化场景图标UI **/
    fun init(activity: Activity, rootView: View)

    fun onPaused()

    fun onResumed()

    fun refreshCameraMode()

    fun getSceneHeight(): Int

    fun hideView()

    fun updateLayout(settingType: Int)

    fun onDestroy()

    fun setAlpha(alpha: Float)

    fun showView()
}
