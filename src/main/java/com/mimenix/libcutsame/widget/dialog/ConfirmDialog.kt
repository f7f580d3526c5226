/*
 * Confirm dialog with a cancel button whose title, content, confirm label and click listeners can
 * be set before or after creation. Each setter stores its value and also pushes it into the view
 * when the view is found, while onCreate applies the stored values once the layout exists. The
 * listeners are plain View.OnClickListener objects, so the dialog does not dismiss itself on a
 * click; only back press closes it.
 */
package com.mimenix.libcutsame.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mimenix.libcutsame.R

class ConfirmDialog(context: Context) : BaseDialog(context) {

    private var titleText: String = ""
    private var contentText: String = ""
    private var confirmText: String = ""
    private var onConfirmClickListener: View.OnClickListener? = null
    private var onCancelClickListener: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_feed_confirm_dialog)

        // A listener set before onCreate is attached here; without one the button gets no click
        // handler.
        onCancelClickListener?.let {
            findViewById<Button>(R.id.cancelBtn)!!.setOnClickListener(it)
        }

        onConfirmClickListener?.let {
            findViewById<Button>(R.id.confirmBtn)!!.setOnClickListener(it)
        }
        // Touching outside does not close the dialog, and back press still does.
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.contentTv)!!.text = contentText
        findViewById<Button>(R.id.confirmBtn)!!.text = confirmText
        // An empty title hides the title view; the content below follows the same rule.
        if (TextUtils.isEmpty(titleText)) {
            findViewById<TextView>(R.id.titleTv)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.titleTv)?.text = titleText
            findViewById<TextView>(R.id.titleTv)?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(contentText)) {
            findViewById<TextView>(R.id.contentTv)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.contentTv)?.text = contentText
            findViewById<TextView>(R.id.contentTv)?.visibility = View.VISIBLE
        }
    }

    /**
     * Before onCreate the view is not found, so the value is only stored. Later calls update the
     * text but leave visibility as onCreate set it.
     */
    fun setTitle(title: String) {
        this.titleText = title
        findViewById<TextView>(R.id.titleTv)?.text = this.titleText
    }

    fun setContent(content: String) {
        this.contentText = content
        findViewById<TextView>(R.id.contentTv)?.apply {
            text = content
        }
    }

    fun setConfirmText(text: String) {
        this.confirmText = text
        findViewById<Button>(R.id.confirmBtn)?.text = confirmText
    }

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        this.onConfirmClickListener = listener
        findViewById<Button>(R.id.confirmBtn)?.setOnClickListener(onConfirmClickListener)
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        this.onCancelClickListener = listener
        findViewById<Button>(R.id.cancelBtn)?.setOnClickListener(onCancelClickListener)
    }


    /**
     * 设置点击返回
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
