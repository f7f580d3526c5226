/*
 * Negative-button handler for a ConfirmDialog: it hides the dialog it was built with and ignores
 * which button fired.
 */
package com.draletro.beauty.audio.importmuisc.extract

import android.content.DialogInterface

import com.draletro.beauty.uiwidget.widget.ConfirmDialog

internal class CancelClickListener(private val dialog: ConfirmDialog) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.hide()
    }
}
