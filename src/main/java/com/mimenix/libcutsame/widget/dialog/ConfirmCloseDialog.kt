/*
 * Dialog with a close button and a confirm button whose texts and callbacks come from lateinit
 * fields read in onCreate. Close and confirm each run their callback and then dismiss, and a
 * cancel also runs the close callback. An empty title hides the title view.
 */
package com.mimenix.libcutsame.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mimenix.infrastructure.util.ViewUtils
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.widget.AlphaButton

/**
 * des : 带关闭按钮的dialog
 */
class ConfirmCloseDialog protected constructor() : BaseDialog(null!!) {

    private lateinit var titleText: String
    private lateinit var contentText: String
    private lateinit var confirmText: String
    private lateinit var onCloseListener: () -> Unit
    private lateinit var onConfirmListener: () -> Unit
    private var closeButtonVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_confirm_dialog)

        findViewById<AlphaButton>(R.id.ivClose).setOnClickListener {
            onCloseListener.invoke()
            dismiss()
        }

        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            onConfirmListener.invoke()
            dismiss()
        }

        // Cancelling, for example by back press, runs the same close callback as the close button.
        this.setOnCancelListener {
            onCloseListener.invoke()
        }

        findViewById<TextView>(R.id.tvContent).text = contentText
        findViewById<Button>(R.id.btnConfirm).text = confirmText
        if (TextUtils.isEmpty(titleText)) {
            findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle)?.text = titleText
            findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
        }
        // This only ever hides; when closeButtonVisible is true the layout's own visibility is
        // kept.
        if (!closeButtonVisible) {
            ViewUtils.setVisible(findViewById<AlphaButton>(R.id.ivClose), closeButtonVisible)
        }
    }


    /**
     * 设置点击返回
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed cancels only if the dialog is cancelable; this dismiss closes it in
        // every case.
        dismiss()
    }
}
