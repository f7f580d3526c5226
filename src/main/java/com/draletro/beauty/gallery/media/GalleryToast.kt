/*
 * Shows a short, centered toast built from a gallery layout, with the given string written into
 * that layout's text view. The toast is returned so the caller can cancel it.
 */
package com.draletro.beauty.gallery.media

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R

object GalleryToast {

    fun showToast(context: Context, content: String): Toast {
        MethodCollector.i(70640)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gallery_toast, null)
        // A custom view replaces the default toast layout, so the message must go into the
        // inflated TextView below. If that id is absent, the toast shows without the text.
        toast.view = view
        val contentText = toast.view?.findViewById<TextView>(R.id.content_tv_toast)
        contentText?.text = content
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
        MethodCollector.o(70640)
        return toast
    }
}
