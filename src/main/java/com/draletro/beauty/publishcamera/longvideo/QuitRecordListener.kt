/*
 * Handles the confirm button of the quit-recording dialog. It cancels any camera countdown, resets
 * the module's shutter, re-enables preview and shows all views, then closes the dialog and reports
 * a quit in long-video mode.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.content.Context
import android.content.DialogInterface
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class QuitRecordListener(private val dialog: ConfirmDialog, private val module: LongVideoShutterModule, private val context: Context) : DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        module.cameraApiController.cancelCountdown()
        module.resetShutter()
        module.commonMcController.enablePreview()
        module.commonMcController.showAllViews()

        dialog.cancel()
        CreatorConfig.reportModeAction("long_video", "quit")
    }
}
