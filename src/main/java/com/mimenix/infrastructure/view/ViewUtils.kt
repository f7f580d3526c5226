package com.mimenix.infrastructure.view

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Makes view ready to be added to another parent: takes it out of the one it is in. */
    fun prepare(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
