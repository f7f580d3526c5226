package com.mimenix.feedx.util

import android.app.Activity
import com.mimenix.feedx.FeedLogger

/** Runs a feed action a user asked for on activity, unless the activity is going away. */
object FeedActionHelper {
    fun perform(activity: Activity, action: String, block: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        FeedLogger.i("FeedActionHelper", "perform $action")
        block()
    }
}
