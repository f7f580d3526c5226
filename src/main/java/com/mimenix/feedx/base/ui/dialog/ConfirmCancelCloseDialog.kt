/*
 * Builds a message dialog with confirm, cancel and close buttons, where each button runs its own
 * optional listener and then dismisses. Callers set the message and button labels through the
 * setters, and onCreate copies those fields into the views once. So the setters must be called
 * before the dialog is first shown, or the views keep the earlier values. Showing is wrapped so
 * that an exception is logged, not thrown.
 */
package com.mimenix.feedx.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lemon.faceu.common.utils.ExceptionLogger
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.AlphaButton
import com.mimenix.feedx.base.ui.StrongButton
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.ui.dialog.BaseDialog

class ConfirmCancelCloseDialog(context: Context, private val confirmListener: (() -> Unit)?,
                               private val cancelListener: (() -> Unit)?,
                               private val closeListener: (() -> Unit)?) : BaseDialog(context) {

    /**
     * Starts empty, so a dialog with no content set shows no message view.
     */
    private var content = ""
    private var confirmText = ""
    private var cancelText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(Res.LayoutIds.feed_layout_confirm_cancel_close_dialog)
        findViewById<StrongButton>(Res.ResId.confirm).setOnClickListener {
            // A null listener is skipped, so the button only closes the dialog.
            confirmListener?.invoke()
            dismiss()
        }
        findViewById<TextView>(Res.ResId.cancel).setOnClickListener {
            cancelListener?.invoke()
            dismiss()
        }
        findViewById<AlphaButton>(Res.ResId.close).setOnClickListener {
            closeListener?.invoke()
            dismiss()
        }

        findViewById<TextView>(Res.ResId.content).apply {
            // An empty string hides the view instead of leaving a blank gap.
            setVisible(content.isNotEmpty())
            text = content
        }
        // Unlike content, an empty label is not hidden here, so a button with no text set shows
        // blank.
        findViewById<StrongButton>(Res.ResId.confirm).apply {
            text = confirmText
        }
        findViewById<TextView>(Res.ResId.cancel).apply {
            text = cancelText
        }
    }

    /**
     * Only stores the value, which is read later when onCreate builds the views.
     */
    fun setContent(text: String) {
        this.content = text
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
    }

    fun setCancelText(text: String) {
        this.cancelText = text
    }

    override fun show() {
        // Failures while showing are logged instead of being rethrown.
        try {
            super.show()
        } catch (e: Throwable) {
            ExceptionLogger.logException(e)
        }
    }
}
