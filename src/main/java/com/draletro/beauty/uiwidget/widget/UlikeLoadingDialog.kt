/*
 * Shows a fixed-size loading dialog with an optional title and close button. It reports how it was
 * closed through onResult: 1 for the close button, and 2 for back when dismissOnBack is set.
 * Cancelling and touch outside are turned off in onCreate, so those two are the user's ways out.
 */
package com.draletro.beauty.uiwidget.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.lm.components.utils.DensityUtils

class UlikeLoadingDialog(
    context: Context,
    private val title: Int = -1,
    private val showCloseButton: Boolean = true,
    val onResult: ((action: Int) -> Unit)? = null,
    private val dismissOnBack : Boolean = false
) : BaseDialog(context) {


    companion object {
        private val DIALOG_WIDTH = DensityUtils.dpToPx(120f)
        private val DIALOG_HEIGHT = DensityUtils.dpToPx(100f)
    }

    /**
     * Stays null until onCreate, so calling setTitleText before that has no effect.
     */
    private var titleView: TextView? = null

    fun setTitleText(title: String) {
        MethodCollector.i(75206)
        titleView?.text = title
        MethodCollector.o(75206)
    }

    override fun onBackPressed() {
        MethodCollector.i(75205)
        super.onBackPressed()
        // onResult is invoked before dismiss, so the callback runs while the dialog is still
        // showing.
        if (dismissOnBack) {
            onResult?.invoke(2)
            dismiss()
        }
        MethodCollector.o(75205)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(75204)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        setContentView(dialogView, ViewGroup.LayoutParams(DIALOG_WIDTH, DIALOG_HEIGHT))
        titleView = dialogView.findViewById(R.id.tv_title)
        if (title != -1) {
            titleView?.setText(title)
        }
        // When showCloseButton is false, the close button keeps the layout's own visibility and
        // gets no listener.
        if (showCloseButton) {
            val btnClose = dialogView.findViewById<View>(R.id.btn_close)
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener {
                MethodCollector.i(75203)
                onResult?.invoke(1)
                dismiss()
                MethodCollector.o(75203)
            }
        }
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        MethodCollector.o(75204)
    }
}
