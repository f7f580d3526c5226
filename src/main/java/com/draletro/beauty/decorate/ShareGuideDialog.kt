/*
 * Dialog whose two buttons report clicks to a ShareGuideListener, passing the dialog along.
 * Neither click closes the dialog, so closing is left to the listener. Every dismiss also notifies
 * the listener after the dialog closes.
 */
package com.draletro.beauty.decorate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.lorsavia.liteinternational.R

class ShareGuideDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: ShareGuideListener? = null

    fun setListener(lsn: ShareGuideListener) {
        listener = lsn
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog has closed, each time dismiss is called, and does nothing when no
        // listener is set.
        listener?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_guide)
        // Buttons are looked up only after setContentView, because findViewById needs the inflated
        // layout.
        findViewById<Button>(R.id.btn_goto_app).setOnClickListener {
            listener?.onGotoApp(this@ShareGuideDialog)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener?.onCancel(this@ShareGuideDialog)
        }
    }

}
