/*
 * Supplies the install ID under the key iid from the settings context, or an empty value when no
 * context is set.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class InstallIdParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "iid" to (CoreCamera.instance.settingsContext?.getInstallId() ?: "")
}
