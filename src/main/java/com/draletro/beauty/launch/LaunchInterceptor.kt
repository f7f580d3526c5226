package com.draletro.beauty.launch

import android.app.Activity
import com.draletro.beauty.legal.LegalDialogHelper

/**
 * Decides whether a deep link target the loading page parsed waits instead of running over the
 * main page.
 */
object LaunchInterceptor {

    /**
     * True while the legal consent is still to be given: the main page sends such a launch to the
     * legal dialog first, so the target does not run over it.
     */
    @JvmStatic
    fun shouldIntercept(activity: Activity): Boolean {
        return LegalDialogHelper.shouldShowLegalDialog()
    }
}
