package com.lorsavia.lite.creator.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.bytedance.util.AppContextHolder

/**
 * Short toasts for the creator and camera screens. Shown on the main thread; the string-resource
 * forms use the application context.
 */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(resId: Int) {
        val context = AppContextHolder.context
        showToast(context, context.getString(resId))
    }

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun showToast(context: Context, msg: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    /** Shows the message when there is one. */
    @JvmStatic
    fun showMessage(context: Context, msg: String?) {
        if (!msg.isNullOrEmpty()) {
            showToast(context, msg)
        }
    }
}
