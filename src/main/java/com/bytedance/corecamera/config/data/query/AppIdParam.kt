/*
 * Supplies the app_id query pair from the camera's settings context, or an empty value when no
 * context is set.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class AppIdParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "app_id" to (CoreCamera.instance.settingsContext?.getAppId() ?: "")
}
