/*
 * Shows a confirmation dialog whose title comes from a string resource and which does not close on
 * outside touches. showDialog is the entry point: it builds the dialog, wraps the caller's confirm
 * callback and optional cancel listener in private listeners, reports the show event through
 * GraffitiReport and then shows the dialog. Each wrapper forwards the click to the caller first,
 * then reports the matching event and cancels the dialog.
 */
package com.lemon.brush.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.lorsavia.liteinternational.R
import com.lemon.brush.file.GraffitiReport
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class BrushQuitDialog(context: Context) : ConfirmDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitleText(context.getString(R.string.brush_quit_query_content))
    }

    companion object {

        fun showDialog(
            context: Context,
            okListener: (DialogInterface, Int) -> Unit,
            listener: DialogInterface.OnClickListener? = null
        ) {
            val confirmDialog = BrushQuitDialog(context)
            confirmDialog.setConfirmClickListener(OkClickListener(okListener, confirmDialog))
            confirmDialog.setCancelClickListener(CancelClickListener(listener, confirmDialog))
            // Reported once per showDialog call, before the dialog is visible.
            GraffitiReport.reportExitPopupShow()
            confirmDialog.show()
        }

        private class OkClickListener(
            val okListener: (DialogInterface, Int) -> Unit,
            val dialog: BrushQuitDialog
        ) : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                okListener(dialogInterface, which)
                GraffitiReport.reportExitPopupExit()
                // Cancelling happens after the caller's callback, so the callback still sees an
                // open dialog.
                dialog.cancel()
            }
        }

        private class CancelClickListener(
            val listener: DialogInterface.OnClickListener?,
            val dialog: BrushQuitDialog
        ) : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                // A null listener is skipped; the cancel report and the closing still happen.
                listener?.onClick(dialogInterface, which)
                GraffitiReport.reportExitPopupCancel()
                dialog.cancel()
            }

        }
    }
}
