/*
 * Shows a one-button dialog with a message and a confirm button that runs an optional listener and
 * then dismisses. The text and listener come from private fields that onCreate applies to the
 * views.
 */
package com.mimenix.feedx.base.ui.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.mimenix.feedx.Res
import com.mimenix.ui.dialog.BaseDialog

class InfoDialog protected constructor() : BaseDialog(null, 0) {

    private var content: String? = null
    private var confirmText: String? = null
    private var confirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(Res.LayoutIds.feed_layout_info_dialog)

        findViewById<Button>(Res.ResId.confirm).setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }

        findViewById<TextView>(Res.ResId.content).text = content
        findViewById<Button>(Res.ResId.confirm).text = confirmText
    }

    /**
     * Dismisses even when super does not cancel a non-cancelable dialog.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
