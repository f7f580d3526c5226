/*
 * Shows a short toast centred on screen, using a custom layout whose text view shows the given
 * string resource.
 */
package com.draletro.beauty.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.lorsavia.liteinternational.R

object CenterToast {
    fun showCenterToast(context: Context, @StringRes resId: Int): Toast {
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        val toastView: View = LayoutInflater.from(context).inflate(R.layout.layout_center_toast, null)
        // The custom view must be set before content_tv is looked up; if the layout lacks that
        // view, the toast shows without text.
        toast.view = toastView
        toast.view?.findViewById<TextView>(R.id.content_tv)?.apply {
            text = context.getString(resId)
        }
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
        // Returned so the caller can cancel it early.
        return toast
    }
}
