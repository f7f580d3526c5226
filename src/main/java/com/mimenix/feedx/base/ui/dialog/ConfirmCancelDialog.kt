/*
 * Builds a two-button confirm/cancel dialog with an optional title and message; each button runs
 * its nullable listener, then dismisses. The text fields are applied to the views only in
 * onCreate, so the setters must be called before the first show. Empty title or content hides that
 * view, while empty button labels stay visible but blank.
 */
package com.mimenix.feedx.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.StrongButton
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.ui.dialog.BaseDialog

class ConfirmCancelDialog(context: Context, private val confirmListener: (() -> Unit)?,
                          private val cancelListener: (() -> Unit)?) : BaseDialog(context) {

    private var title = ""
    private var content = ""
    private var confirmText = ""
    private var cancelText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(Res.LayoutIds.feed_layout_confirm_cancel_dialog)
        findViewById<StrongButton>(Res.ResId.confirm).setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        findViewById<TextView>(Res.ResId.cancel).setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        // With no title set, the view is hidden, leaving only the message and buttons.
        findViewById<TextView>(Res.ResId.title).apply {
            setVisible(title.isNotEmpty())
            text = title
        }
        findViewById<TextView>(Res.ResId.content).apply {
            setVisible(content.isNotEmpty())
            text = content
        }
        findViewById<StrongButton>(Res.ResId.confirm).apply {
            text = confirmText
        }
        // The label is set even when empty, so an unset cancelText shows a blank button.
        findViewById<TextView>(Res.ResId.cancel).apply {
            text = cancelText
        }
    }

    fun setTitle(text: String) {
        this.title = text
    }

    fun setContent(text: String) {
        this.content = text
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }
}
