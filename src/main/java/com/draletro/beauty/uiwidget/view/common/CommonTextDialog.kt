/*
 * Inflates a text dialog with one tip and confirm and cancel buttons. It applies each optional
 * text, colour and outside-touch setting only when that field is non-null, otherwise leaving the
 * layout's defaults. Both buttons run their listener and then dismiss. A cancel through back or an
 * outside touch runs cancelListener through the cancel listener instead.
 */
package com.draletro.beauty.uiwidget.view.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsavia.liteinternational.R

class CommonTextDialog protected constructor() : BaseDialog(context = null!!, themeResId = 0) {
    private var tipColor: Int? = null
    private var confirmColor: Int? = null
    private var cancelColor: Int? = null
    private var containerColor: Int? = null
    private var lineColor: Int? = null
    private var cancelableOnTouchOutside: Boolean? = null

    private var confirmView: TextView? = null
    private var cancelView: TextView? = null

    private var confirmText: String? = null
    private var cancelText: String? = null
    private var tips: String? = null

    /**
     * Both listeners are lateinit, so each must be assigned before its button is clicked or the
     * dialog is cancelled; otherwise the call throws UninitializedPropertyAccessException.
     */
    lateinit var confirmListener: () -> Unit
    lateinit var cancelListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_dialog_text)
        findViewById<TextView>(R.id.tv_tip)?.also {
            // tips is assigned even when null, which leaves the tip text empty.
            it.text = tips
            tipColor?.let { tipColor -> it.setTextColor(tipColor) }
        }
        confirmView = findViewById<TextView>(R.id.tv_confirm)?.also {
            confirmText?.let { confirmText -> it.text = confirmText }
            confirmColor?.let { confirmColor -> it.setTextColor(confirmColor) }
        }
        cancelView = findViewById<TextView>(R.id.tv_cancel)?.also {
            cancelText?.let { cancelText -> it.setText(cancelText) }
            cancelColor?.let { cancelColor -> it.setTextColor(cancelColor) }
        }
        containerColor?.let {
            findViewById<ConstraintLayout>(R.id.container)?.setBackgroundColor(
                it
            )
        }
        lineColor?.let { lineColor ->
            findViewById<View>(R.id.view_mid_line)?.apply {
                setBackgroundColor(lineColor)
            }
            findViewById<View>(R.id.view_line)?.apply {
                setBackgroundColor(lineColor)
            }
        }

        confirmText?.let { confirmText -> confirmView?.text = confirmText }
        cancelText?.let { cancelText -> cancelView?.text = cancelText }
        confirmView?.setOnClickListener {
            confirmListener.invoke()
            // dismiss does not fire the cancel listener, so a button click runs its own listener
            // exactly once.
            dismiss()
        }
        cancelView?.setOnClickListener {
            cancelListener.invoke()
            dismiss()
        }
        // This runs on back press or, if enabled, an outside touch, so those paths also reach
        // cancelListener.
        setOnCancelListener {
            cancelListener.invoke()
        }
        // When null, the dialog keeps its default behaviour for touches outside it.
        cancelableOnTouchOutside?.let { setCanceledOnTouchOutside(it) }
    }
}
