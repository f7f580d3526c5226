/*
 * Sets a view's content description; a null view is ignored.
 */
package com.bytedance.util

import android.view.View

object ViewDescriptionUtils {
    @JvmStatic
    fun setDescription(view: View?, description: String) {
        view?.contentDescription = description
    }
}
