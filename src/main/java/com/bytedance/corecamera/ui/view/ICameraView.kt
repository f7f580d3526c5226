package com.bytedance.corecamera.ui.view

import com.ss.android.vesdk.VEPreviewRadio

/**
 * Camera screen operations for shade, layout sizes and preview ratio.
 */
interface ICameraView {
    fun setShadeVisible(isShadeShow: Boolean)
    fun getCameraShadeViewTop(): Int
    fun getContentViewHeight(): Int
    fun startAnimatorAfterFirstFrame()
    fun setRadio(radio: VEPreviewRadio)
    fun isSpecialRatioTransition(radio: VEPreviewRadio): Boolean

    /** The names the preview presenters use for the calls above. */
    fun setBlurVisible(visible: Boolean) = setShadeVisible(visible)

    fun showBlur(visible: Boolean) = setShadeVisible(visible)

    fun switchPreviewRatio(ratio: VEPreviewRadio) = setRadio(ratio)

    fun applyPreviewRatio(ratio: VEPreviewRadio) = setRadio(ratio)

    /** Back to the plain preview: the shade overlay hidden. */
    fun resetView() = setShadeVisible(false)
}
