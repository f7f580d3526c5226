package com.lorsavia.lite.push

import android.app.Activity
import android.os.Bundle
import com.lm.components.push.data.PushReceiveData

/**
 * Opened from a push notification: lets the app prepare its data for the push, then opens the
 * app's launcher screen with the notification's extras, and the push's link where the launcher
 * reads a push's link (is_push, deep_link), and closes itself.
 */
class NotifyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushCallbackRegistry.getCallback()?.onPushEvent()
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            intent?.extras?.let { launch.putExtras(it) }
            val link = intent?.let { PushReceiveData().apply { parseIntent(it) }.deepLink }
            if (!link.isNullOrEmpty()) {
                launch.putExtra("is_push", true)
                launch.putExtra("deep_link", link)
            }
            startActivity(launch)
        }
        finish()
    }
}
