/*
 * Shows a centered toast with a custom layout, posted to the UI thread so it can be called from
 * any thread. The shared currentToast keeps one toast on screen by cancelling the previous toast
 * first. JvmName lets Java callers reach these members through ToastUtils.
 */
@file:JvmName("ToastUtils")

package com.draletro.beauty.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.ToastCompat
import com.ttnet.org.chromium.base.ThreadUtils

/**
 * Holds the last toast shown. It is read and replaced only inside the UI-thread block of
 * showToast.
 */
@JvmField
var currentToast: Toast? = null

fun showToast(text: String, @ToastDuration duration: Int = Toast.LENGTH_SHORT) {
    ThreadUtils.runOnUiThread(Runnable {
        currentToast?.cancel()

        val context = FuCore.getCore().context
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null)
        val tvToast = view.findViewById<TextView>(R.id.tvToast)
        tvToast.text = text
        // The inflated view replaces the default content, so the text shown is the one set on
        // tvToast.
        val toast = ToastCompat.makeText(context, text, duration)
        toast.view = view
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = duration
        toast.show()
        currentToast = toast
    })
}
