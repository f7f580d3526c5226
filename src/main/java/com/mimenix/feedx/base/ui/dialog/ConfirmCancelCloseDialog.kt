package com.mimenix.feedx.base.ui.dialog

import android.os.Bundle
import android.widget.TextView
import com.lemon.faceu.common.utils.ExceptionLogger
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.AlphaButton
import com.mimenix.feedx.base.ui.StrongButton
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.ui.dialog.BaseDialog

/**
 * Values are read only in onCreate, so they must be set before the dialog is first shown.
 */
class ConfirmCancelCloseDialog protected constructor() : BaseDialog(null, 0) {

    private var content: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(Res.LayoutIds.feed_layout_confirm_cancel_close_dialog)
        // Each button runs its listener first and then dismisses; a null listener just closes the
        // dialog.
        findViewById<StrongButton>(Res.ResId.confirm).setOnClickListener {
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
            // The `!!` throws if content is still null when the layout is built; an empty string
            // hides the view instead of leaving a blank gap.
            setVisible(content!!.isNotEmpty())
            text = content
        }
        findViewById<StrongButton>(Res.ResId.confirm).apply {
            text = confirmText
        }
        findViewById<TextView>(Res.ResId.cancel).apply {
            text = cancelText
        }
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
