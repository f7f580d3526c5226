package com.lemon.faceu.common.utils

import android.app.Activity

/**
 * Hooks the host sets for the media-access setting: [checkAction] tells whether the access is
 * granted, [requestAction] asks for it on an activity. Unset, the setting's switch is not checked.
 */
object MediaSource {
    var checkAction: (() -> Boolean)? = null

    var requestAction: ((Activity, Boolean) -> Unit)? = null
}
