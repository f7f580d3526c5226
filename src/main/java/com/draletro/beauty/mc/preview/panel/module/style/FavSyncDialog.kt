/*
 * Shows a dialog whose title and confirm and cancel texts come from the given string resource ids.
 * Each button runs its optional callback and then dismisses the dialog.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog

internal class FavSyncDialog(
    context: Context,
    private val titleResId: Int,
    private val confirmTextResId: Int,
    private val cancelTextResId: Int,
    val confirmAction: (() -> Unit)?,
    val cancelAction: (() -> Unit)?
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fav_sync_guide_dialog)
        // The non-null assertions throw if the layout lacks any of these ids.
        val cancelBtn = findViewById<TextView>(R.id.cancelBtn)!!
        cancelBtn.setOnClickListener {
            // A null callback still lets the button dismiss the dialog.
            cancelAction?.invoke()
            dismiss()
        }
        cancelBtn.setText(cancelTextResId)
        val confirmBtn = findViewById<TextView>(R.id.confirmBtn)!!
        confirmBtn.setOnClickListener{
            confirmAction?.invoke()
            dismiss()
        }
        confirmBtn.setText(confirmTextResId)
        findViewById<TextView>(R.id.titleTv)!!.setText(titleResId)


        // Touches outside the window do not dismiss the dialog, so a tap outside never bypasses
        // the buttons.
        setCanceledOnTouchOutside(false)
    }
}
