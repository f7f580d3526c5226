/*
 * Opens this app's page in the device's app store, and shows a toast instead when the launch
 * throws.
 */
package com.mimenix.feedx.main.ui.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.mimenix.feedx.R
import com.lm.components.utils.ToastUtils as ToastUtil

internal class OpenMarketAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val uri = StringBuilder("market://details?id=").append(context.packageName)
        try {
            ContextCompat.startActivity(
                this.context,
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(uri.toString())
                },
                null
            )
        } catch (e: Exception) {
            // Any exception lands here, including ActivityNotFoundException when no app handles
            // the market scheme.
            ToastUtil.show(R.string.android_app_market_not_installed)
        }
    }
}
