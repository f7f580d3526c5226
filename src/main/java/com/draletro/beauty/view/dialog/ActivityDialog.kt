/*
 * Shows a modal dialog built from the view_activity_dialog layout, with a close button and an
 * agree button, and passes the user's choice to two optional lambdas given at construction.
 * onCreate inflates the layout and then wires the listeners. Closing only dismisses the dialog.
 * Agreeing runs agreeCallback and then dismisses.
 */
package com.draletro.beauty.view.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog

class ActivityDialog(activity: Activity, var agreeCallback: (() -> Unit)? = null, var dismissCallback: (() -> Unit)? = null) : BaseDialog(activity) {
    private var closeButton: ImageView? = null
    private var agreeButton: Button? = null

    private fun onDismiss(dialogInterface: DialogInterface) {
        dismissCallback?.invoke()
    }

    /**
     * When a dismissCallback was also given, the dismiss() here fires it too, so both callbacks
     * run, with agree first.
     */
    private fun onAgreeClick(view: View) {
        agreeCallback?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun initViews() {
        closeButton = findViewById(R.id.btn_close)
        agreeButton = findViewById(R.id.btn_agree)
        val contentTextView = findViewById<TextView>(R.id.tv_content)
        // The callbacks are checked only here, once, during onCreate. Assigning either var later
        // adds no listener, and with agreeCallback null the agree button has no click handler.
        if (dismissCallback != null) {
            setOnDismissListener { onDismiss(it) }
        }
        if (agreeCallback != null) {
            agreeButton?.setOnClickListener { onAgreeClick(it) }
        }
        closeButton?.setOnClickListener { onCloseClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because its findViewById lookups need the
        // inflated views.
        setContentView(R.layout.view_activity_dialog)
        initViews()
    }
}
