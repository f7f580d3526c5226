package com.lm.components.componentfeedback

/**
 * Told when the user's feedback list was checked, so the host can raise its red points.
 */
interface RedPointCallback {
    fun onFeedbackChecked(hasImage: Boolean)
}
