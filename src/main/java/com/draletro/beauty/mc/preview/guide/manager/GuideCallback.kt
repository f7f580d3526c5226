/*
 * Callback that UserGuideManager.start invokes when the assist-camera guide should show.
 */
package com.draletro.beauty.mc.preview.guide.manager

interface GuideCallback {
    /**
     * 首次拉起辅助相机引导
     */
    fun onGuideReady()
}
