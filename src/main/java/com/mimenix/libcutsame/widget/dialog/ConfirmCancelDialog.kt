/*
 * Two-button confirm and cancel dialog: the setters only store texts, onCreate copies them into
 * the layout, and each button runs its optional callback and then dismisses the dialog.
 */
package com.mimenix.libcutsame.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mimenix.infrastructure.util.ViewUtils
import com.mimenix.libcutsame.R

class ConfirmCancelDialog(context: Context, private val onConfirmListener: (() -> Unit)?,
                          private val onCancelListener: (() -> Unit)?) : BaseDialog(context) {

    private var titleText = ""
    private var contentText = ""
    private var confirmText = ""
    private var cancelText = ""

    /**
     * The four texts are read here, so their setters take effect only before the dialog is first
     * shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_confirm_cancel_dialog)
        // A null listener is skipped, but the click still dismisses.
        findViewById<Button>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onConfirmListener?.let { it() }
                dismiss()
            }
        })

        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCancelListener?.let { it() }
                dismiss()
            }
        })
        // An empty title, which is the default, hides the title view; the text is assigned either
        // way.
        findViewById<TextView>(R.id.title).apply {
            ViewUtils.setVisible(this, titleText.isNotEmpty())
        }.text = titleText
        // The content follows the same rule: the default empty string hides its view.
        findViewById<TextView>(R.id.content).apply {
            ViewUtils.setVisible(this, contentText.isNotEmpty())
        }.text = contentText
        // Button labels get no visibility check, so an unset text leaves the button visible with
        // an empty label.
        findViewById<Button>(R.id.confirm).text = confirmText
        findViewById<TextView>(R.id.cancel).text = cancelText
    }

    fun setTitle(text: String) {
        this.titleText = text
    }

    fun setContent(text: String) {
        this.contentText = text
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }
}
