/*
 * A dialog base with a default theme that keeps show and dismiss failures from propagating.
 * dismiss absorbs only IllegalArgumentException, while show absorbs any Throwable through
 * runCatching. Both report the caught exception to ErrorLogger.
 */
package com.draletro.beauty.uiwidget.view.common

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.lemon.faceu.common.utils.ErrorLogger

open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = com.lorsavia.liteinternational.R.style.BaseDialog
) : AppCompatDialog(context, themeResId) {

    companion object {
        @JvmStatic
        val TAG = "BaseDialog"
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            ErrorLogger.reportException(e)
        }
    }

    override fun show() {
        kotlin.runCatching {
            super.show()
        }.onFailure {
            ErrorLogger.reportException(it)
        }
    }
}
