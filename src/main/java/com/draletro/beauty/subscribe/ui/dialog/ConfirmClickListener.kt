/*
 * Dialog button listener that runs the free-trial dialog's confirm handling first and only then
 * cancels the confirm dialog, ignoring which button fired.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.content.DialogInterface

import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class ConfirmClickListener(private val confirmDialog: ConfirmDialog,
                           private val freeTrialDialog: FreeTrialDialog) :
    DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    freeTrialDialog.handleConfirm()
    confirmDialog.cancel()
  }
}
