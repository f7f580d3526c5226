/*
 * Shows a loading indicator in a square dialog sized by DialogSizes.LOADING_SIZE that a tap
 * outside does not dismiss. onCreate inflates the layout and binds loadingView, then onStart shows
 * the indicator and onStop hides it.
 */
package com.draletro.beauty.mc.preview.page.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView
import core.beauty.app.preview.module.ui.common.DialogSizes

/**
 * 发布成功提示弹窗
 */
class PublishSuccessDialog protected constructor(): BaseDialog(null, 0) {

    /**
     * Assigned only in onCreate, so onStart and onStop depend on the dialog lifecycle calling
     * onCreate before them.
     */
    lateinit var loadingView: AVLoadingIndicatorView

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.feed_layout_loading, null)
        val size = DialogSizes.LOADING_SIZE
        setContentView(view, ViewGroup.LayoutParams(size, size))
        setCanceledOnTouchOutside(false)
        loadingView = view.findViewById(R.id.ivLoading)
    }

    override fun onStart() {
        super.onStart()
        loadingView.visibility = View.VISIBLE
    }

    override fun onStop() {
        // Hidden before super.onStop, so the indicator is already gone while the base dialog
        // stops.
        loadingView.visibility = View.GONE
        super.onStop()
    }

}
