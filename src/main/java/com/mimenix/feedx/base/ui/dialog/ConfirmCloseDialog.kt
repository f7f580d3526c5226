/*
 * Builds a dialog with a title, message, confirm button and close button, using callbacks that
 * cannot be null. The close button and any cancel of the dialog both run onClose, and confirm runs
 * onConfirm; each button also dismisses. Fields are read once in onCreate, so the setters must be
 * called before the first show.
 */
package com.mimenix.feedx.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.AlphaButton
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.ui.dialog.BaseDialog

class ConfirmCloseDialog(context: Context,
                         private val onClose: () -> Unit,
                         private val onConfirm: () -> Unit)
    : BaseDialog(context) {

    private var title = ""
    private var content = ""
    private var confirmText = ""
    /**
     * Defaults to true, so the close button keeps its layout visibility unless hidden.
     */
    private var closeVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(Res.LayoutIds.feed_layout_confirm_dialog)
        findViewById<AlphaButton>(Res.ResId.ivClose).setOnClickListener {
            onClose()
            dismiss()
        }
        findViewById<Button>(Res.ResId.btnConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
        // Cancelling (such as back press on a cancelable dialog) also runs onClose, like tapping
        // the close button.
        setOnCancelListener { onClose() }
        findViewById<TextView>(Res.ResId.tvContent).text = content
        findViewById<Button>(Res.ResId.btnConfirm).text = confirmText

        if (title.isEmpty()) {
            findViewById<TextView>(Res.ResId.tvTitle)?.visibility = View.GONE
        }else {
            findViewById<TextView>(Res.ResId.tvTitle)?.text = title
            findViewById<TextView>(Res.ResId.tvTitle)?.visibility = View.VISIBLE
        }

        // Visibility is only changed to hide the button.
        if (!closeVisible) {
            findViewById<AlphaButton>(Res.ResId.ivClose).setVisible(closeVisible)
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
    }

    fun setCloseVisible(closeVisible: Boolean) {
        this.closeVisible = closeVisible
    }


    /**
     * super cancels only a cancelable dialog, which runs onClose. The dismiss that follows closes
     * the dialog on back press either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
