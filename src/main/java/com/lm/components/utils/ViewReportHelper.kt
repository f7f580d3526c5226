/*
 * Sets a view's content description and does nothing when the view is null.
 */
package com.lm.components.utils

import android.view.View

object ViewReportHelper {
    @JvmStatic
    fun setViewDescription(v: View?, description: String) {
        v?.contentDescription = description
    }
}
