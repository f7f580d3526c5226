/*
 * Handles a click on the cancel button of the quit-recording dialog by cancelling the dialog it
 * was built with, and does nothing else.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.content.Context
import android.content.DialogInterface
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class CancelRecordListener(private val dialog: ConfirmDialog, private val module: LongVideoShutterModule, private val context: Context) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
