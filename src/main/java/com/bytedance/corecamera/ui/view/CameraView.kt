/*
 * Acts as the container for the preview overlays. It passes ratio changes, the first-frame
 * animation and size queries to the shade view, and shade visibility to the guide-line view. Both
 * child references are lateinit, so every method must run only after onFinishInflate, or it throws
 * UninitializedPropertyAccessException.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VEPreviewRadio

/**
 * Forwards the ICameraView calls to the guide-line and shade children, which are looked up once
 * inflation finishes.
 */
class CameraView : FrameLayout, ICameraView {

    private lateinit var guideLineView: GuideLineView
    private lateinit var shadeView: CameraShadeView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun startAnimatorAfterFirstFrame() {
        shadeView.startAnimatorAfterFirstFrame()
    }

    override fun setRadio(ratio: VEPreviewRadio) {
        shadeView.setCameraRatio(ratio)
    }

    /**
     * Visibility goes to the guide-line view, which also applies its margins; the shade view
     * itself is untouched.
     */
    override fun setShadeVisible(visible: Boolean) {
        guideLineView.applyMarginsAndShow(visible)
    }

    override fun isSpecialRatioTransition(ratio: VEPreviewRadio): Boolean {
        return shadeView.isSpecialRatioTransition(ratio)
    }

    override fun getCameraShadeViewTop(): Int {
        return shadeView.targetRectTopHeight
    }

    fun getCameraShadeViewBottom(): Int {
        return shadeView.targetRectBottomHeight
    }

    /**
     * The return type is nullable, but after inflation this returns the found child, and before
     * inflation the access throws instead of returning null.
     */
    fun getCameraShaderView(): CameraShadeView? {
        return shadeView
    }

    override fun getContentViewHeight(): Int {
        return shadeView.contentViewHeight
    }

    fun getGuideLineView(): GuideLineView = guideLineView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup happens here rather than in the constructors because the children exist only
        // once inflation finishes.
        guideLineView = findViewById(R.id.guide_line)
        shadeView = findViewById(R.id.camera_shade_view)
    }

}
