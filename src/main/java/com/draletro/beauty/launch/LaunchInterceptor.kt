package com.draletro.beauty.launch

import android.app.Activity
import com.draletro.beauty.launch2.LegalFlow

/**
 * Decides whether a launch's deep link target may run on top of the main page. While the legal
 * consent is still pending, MainActivity goes to the consent screen first, so the target is held.
 */
object LaunchInterceptor {

    @JvmStatic
    fun shouldIntercept(activity: Activity): Boolean = LegalFlow.shouldShowLegal(activity)
}
