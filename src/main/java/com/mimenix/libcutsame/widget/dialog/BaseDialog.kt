/*
 * Base dialog whose show and dismiss swallow failures: any throwable from show goes to
 * ExceptionLogger, and an IllegalArgumentException from dismiss is dropped, so neither reaches the
 * caller.
 */
package com.mimenix.libcutsame.widget.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.lemon.faceu.common.utils.ExceptionLogger

open class BaseDialog(context: Context, theme: Int = 0) : AppCompatDialog(context) {

    companion object {
        private val TAG = "BaseDialog"
    }


    override fun show() {
        try {
            super.show()
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            // 忽略异常
        }

    }

}
