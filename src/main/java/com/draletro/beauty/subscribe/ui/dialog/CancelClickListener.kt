/*
 * Adapts a ConfirmDialog to a dialog button listener that cancels that dialog whichever button was
 * pressed.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.content.DialogInterface

import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class CancelClickListener(private val confirmDialog: ConfirmDialog) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    confirmDialog.cancel()
  }
}
