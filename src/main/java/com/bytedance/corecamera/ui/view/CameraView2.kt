package com.bytedance.corecamera.ui.view

import com.ss.android.vesdk.VEPreviewRadio

/**
 * Camera screen operations for shade, layout sizes and preview ratio.
 */
interface CameraView2 {
    fun setShadeVisible(isShadeShow: Boolean)
    fun getCameraShadeViewTop(): Int
    fun getContentViewHeight(): Int
    fun hideControls()
    fun setRadio(radio: VEPreviewRadio)
    fun isRadioSupported(radio: VEPreviewRadio): Boolean
}
