/*
 * Declares the contract a preview stage panel fulfils: lifecycle hooks, key handling, showing and
 * hiding its views, attachment to an activity or fragment, and queries on its interaction state.
 */
package com.draletro.beauty.mc.preview.base

import android.app.Activity
import android.view.KeyEvent
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment

interface PreviewStageController {
    fun onDestroy()
    fun onDetach()
    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    fun leavePreview()
    fun showAllViews()
    fun onSideBarChanged()
    fun onSideBarRefresh()
    /**
     * Both hide methods default their flag to false, and showViews defaults to calling
     * showAllViews, so implementers need override only showAllViews.
     */
    fun hideAllView(fromFragment: Boolean = false)
    fun hideAllViews(animated: Boolean = false)
    fun showViews() = showAllViews()
    fun attachFragment(baseFragment: FuFragment?)
    fun attachActivity(activity: Activity, fullScreenFragment: FullScreenFragment)
    fun releaseResources()
    fun setAlpha(alpha: Float)
    fun getFullScreenFragment(): FullScreenFragment
    fun getActivity(): Activity?
    fun getPreviewMode(): Int
    val isInteractive: Boolean
    val isAllViewsHidden: Boolean
    fun isPanelShowing(): Boolean
    fun isSideBarActive(): Boolean
    fun enablePreview()
    fun enterPreview()
}
