package com.draletro.beauty.mc.preview.exposure

import android.view.View

interface ExposureController {
    /**
     * 绑定视图
     */
    fun bindView(rootView: View)

    /**
     * 已应用时，重新设置曝光
     */
    fun applyIntensity()

    /**
     * In both implementations, showExposureBar and hideExposureBar do nothing until bindView has
     * created the bar.
     */
    fun showExposureBar()

    fun hideExposureBar()
}
