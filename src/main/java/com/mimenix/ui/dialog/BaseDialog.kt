package com.mimenix.ui.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of the feed's dialogs: a plain Dialog whose show and dismiss never throw at the caller when
 * the window is already gone.
 */
open class BaseDialog(context: Context, theme: Int = 0) : Dialog(context, theme) {

    override fun show() {
        try {
            super.show()
        } catch (e: RuntimeException) {
            // The activity's window is gone; nothing to show on.
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            // Not attached to a window any more.
        }
    }
}
