/*
 * Supplies the app_name query pair from the settings context, falling back to "coreCamera" when
 * there is no context.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class AppNameParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "app_name" to (CoreCamera.instance.settingsContext?.getAppName() ?: "coreCamera")
}
