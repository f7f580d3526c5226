/*
 * Base dialog whose show and dismiss log failures through ExceptionLogger instead of throwing.
 */
package com.draletro.beauty.uimodule.view.common

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.lemon.faceu.common.utils.ExceptionLogger
import com.draletro.beauty.uimodule.R

open class BaseDialog(context: Context, theme: Int = R.style.BaseDialog) : AppCompatDialog(context, theme) {

    companion object {
        private const val TAG = "BaseDialog"
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException ) {
            ExceptionLogger.logException(e)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (t : Throwable) {
            ExceptionLogger.logException(t)
        }
    }

}
