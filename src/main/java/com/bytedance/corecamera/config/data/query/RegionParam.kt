/*
 * Supplies the region query pair from the settings context, falling back to "CN" when there is no
 * context.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class RegionParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "region" to (CoreCamera.instance.settingsContext?.getRegion() ?: "CN")
}
