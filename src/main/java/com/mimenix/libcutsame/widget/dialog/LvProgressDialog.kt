/*
 * Progress dialog with a ring, a bottom text and an optional close button. A setProgress below 100
 * marks the work as progressing and passes the value to the ring. 100 or more clears that flag,
 * stops the ring's animation and shows the finish text. The close button runs onCloseListener only
 * while progressing, whereas back press always runs it. onFinish shows the finish text and
 * dismisses without calling it.
 */
package com.mimenix.libcutsame.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IntRange
import com.lemon.faceu.common.dialog.SecureDialog
import com.lm.components.log.ComponentLogger
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.widget.AlphaButton
import com.mimenix.libcutsame.widget.CircleProgressView

/**
 * des : 可设置进度的dialog，带关闭按钮
 */
class LvProgressDialog(context: Context, private val closeAble: Boolean = true) : SecureDialog(context, R.style.confirm_dialog) {

    /**
     * True from a setProgress below 100 until one at 100 or more; it decides whether the close
     * button calls onCloseListener.
     */
    var progressing = false

    var onCloseListener: (() -> Unit)? = null

    private var bottomText: String = ""
    private var finishText: String = ""
    private var extraText: String = ""
    private var showProgress = true


    fun setBottomText(value: String) {
        bottomText = value
        findViewById<TextView>(R.id.tvBottomContext)?.text = value
    }

    fun setFinishText(value: String) {
        finishText = value
    }

    fun setExtraText(value: String) {
        extraText = value
    }

    /** Whether the ring shows the work's progress (it does by default). */
    fun setShowProgress(show: Boolean) {
        showProgress = show
        findViewById<CircleProgressView>(R.id.progress_loading)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_progress_dialog)
        // closeAble only sets visibility; the click handler below is attached either way.
        findViewById<AlphaButton>(R.id.ivClose).visibility = if (closeAble) View.VISIBLE else View.GONE

        findViewById<AlphaButton>(R.id.ivClose).setOnClickListener {
            if (progressing) onCloseListener?.invoke()
            findViewById<CircleProgressView>(R.id.progress_loading).clearAnimation()
            dismiss()
        }
        findViewById<TextView>(R.id.tvBottomContext)?.text = bottomText
        findViewById<CircleProgressView>(R.id.progress_loading).visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * For example, setProgress(40) sets progressing and passes 40 to the ring. setProgress(100)
     * clears the flag and shows the finish text but leaves the dialog open.
     */
    fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
        ComponentLogger.e("lolxp", "setProgress=$progress")
        if (progress < 100) {
            progressing = true
            findViewById<CircleProgressView>(R.id.progress_loading)?.setProgress(progress)
            return
        }
        progressing = false
        findViewById<CircleProgressView>(R.id.progress_loading)?.clearAnimation()
        findViewById<TextView>(R.id.tvBottomContext)?.text = finishText
    }

    fun onFinish() {
        findViewById<TextView>(R.id.tvBottomContext)?.text = finishText
        findViewById<CircleProgressView>(R.id.progress_loading)?.clearAnimation()
        dismiss()
    }

    /**
     * 设置点击返回
     */
    override fun onBackPressed() {
        // super.onBackPressed cancels only if the dialog is cancelable; the dismiss below closes
        // it regardless.
        super.onBackPressed()
        onCloseListener?.invoke()
        findViewById<CircleProgressView>(R.id.progress_loading)?.clearAnimation()
        dismiss()
    }


}
