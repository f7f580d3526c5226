/*
 * Builds and shows centred toasts that use a custom inflated layout. show resolves a string
 * resource through the context from FuCore and passes it to makeShortToast, which calls makeToast
 * with the short duration. Each toast is shown before it is returned, so callers receive a toast
 * that is already displayed.
 */
package com.draletro.beauty.uiwidget.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore

object LoginToast {

    fun show(strId: Int) {
        MethodCollector.i(75201)
        val appContext = FuCore.getCore().context
        makeShortToast(appContext, appContext.getString(strId))
        MethodCollector.o(75201)
    }

    fun makeShortToast(context: Context, content: String): Toast {
        MethodCollector.i(75199)
        val makeToast = makeToast(context, content, Toast.LENGTH_SHORT)
        MethodCollector.o(75199)
        return makeToast
    }

    fun makeToast(context: Context, content: String, duration: Int): Toast {
        MethodCollector.i(75200)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setView(LayoutInflater.from(context).inflate(R.layout.layout_toast_login, null))
        toast.view?.apply {
            // The lookup is nullable, so a layout without content_tv gives a toast with no text
            // instead of a crash.
            val tvContent: TextView? = findViewById(R.id.content_tv)
            tvContent?.text = content
        }
        toast.duration = duration
        toast.show()
        MethodCollector.o(75200)
        return toast
    }
}
