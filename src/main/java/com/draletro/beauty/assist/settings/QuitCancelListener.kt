/*
 * Cancel handler for the quit dialog: it only dismisses the dialog it was built with and ignores
 * both callback arguments.
 */
package com.draletro.beauty.assist.settings

import android.content.DialogInterface
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

class QuitCancelListener(private val dialog: ConfirmDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
