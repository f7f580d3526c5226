/*
 * Supplies the app_version query pair from the settings context, falling back to "0" when there is
 * no context.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class AppVersionParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "app_version" to (CoreCamera.instance.settingsContext?.getAppVersion() ?: "0")
}
