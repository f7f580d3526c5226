package com.lorsavia.lite.push

import android.app.Activity
import android.os.Bundle

/**
 * Opened from a push notification: lets the app prepare its data for the push, then opens the
 * app's launcher screen with the notification's extras and closes itself.
 */
class NotifyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushCallbackRegistry.getCallback()?.onPushEvent()
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            intent?.extras?.let { launch.putExtras(it) }
            startActivity(launch)
        }
        finish()
    }
}
