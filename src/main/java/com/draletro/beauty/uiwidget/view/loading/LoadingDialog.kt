/*
 * Shows a fixed-size square loading dialog. Its indicator view is made visible in onStart and
 * hidden again in onStop, so it is shown only while the dialog is started. onCreate must run
 * first, because it inflates the layout and assigns loadingView, which onStart and onStop then
 * read.
 */
package com.draletro.beauty.uiwidget.view.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.lemon.faceu.common.utils.file.DebugSwitch

/**
 * DIALOG_SIZE, taken from DebugSwitch.dipToPx(100f), is used for both the width and the height of
 * the content, which makes the dialog square.
 */
@JvmField
val DIALOG_SIZE = DebugSwitch.dipToPx(100f)

class LoadingDialog(context: Context) : BaseDialog(context, R.style.common_dialog) {

    private lateinit var loadingView: AVLoadingIndicatorView

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(75139)
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.feed_layout_loading, null)
        setContentView(contentView, ViewGroup.LayoutParams(DIALOG_SIZE, DIALOG_SIZE))
        setCanceledOnTouchOutside(false)
        loadingView = contentView.findViewById(R.id.ivLoading)
        MethodCollector.o(75139)
    }

    override fun onStart() {
        MethodCollector.i(75140)
        super.onStart()
        loadingView.visibility = View.VISIBLE
        MethodCollector.o(75140)
    }

    override fun onStop() {
        MethodCollector.i(75141)
        loadingView.visibility = View.GONE
        super.onStop()
        MethodCollector.o(75141)
    }

}
