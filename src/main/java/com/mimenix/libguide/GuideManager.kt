package com.mimenix.libguide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.mimenix.infrastructure.base.ApplicationHolder
import com.mimenix.libguide.impl.GuidePopup

/**
 * The app's one-time guides: a guide shows over its anchor until it is marked shown (kept across
 * runs); one guide shows at a time. A shown guide's listener hears (key, 0).
 */
object GuideManager {

    private const val STORE = "guide_manager"

    private var current: GuidePopup? = null

    private val prefs
        get() = ApplicationHolder.application.getSharedPreferences(STORE, Context.MODE_PRIVATE)

    fun isGuideShown(key: String) = prefs.getBoolean(key, false)

    fun markGuideShown(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }

    /** Shows the guide [key] at [anchor] unless it was shown before or another guide shows. */
    fun showGuide(key: String, anchor: View, listener: (String, Int) -> Unit) {
        if (isGuideShown(key) || current?.isShowing == true) return
        anchor.post {
            if (anchor.windowToken == null || isGuideShown(key) || current?.isShowing == true) return@post
            val popup = GuidePopup(anchor, key)
            current = popup
            popup.showAt(0, -(anchor.height * 2))
            listener(key, 0)
        }
    }

    /** Closes the showing guide; [immediately] false lets it close on the next frame. */
    fun dismissGuide(immediately: Boolean = true) {
        val popup = current ?: return
        current = null
        if (immediately) popup.dismiss() else Handler(Looper.getMainLooper()).post { popup.dismiss() }
    }
}
