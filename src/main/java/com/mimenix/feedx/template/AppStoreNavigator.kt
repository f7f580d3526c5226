package com.mimenix.feedx.template

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens an app's page in the app store (its web page when no store app is installed).
 */
object AppStoreNavigator {

    @JvmStatic
    fun openAppStore(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
