/*
 * Supplies the screen height from ScreenInfo as a decimal string under resolution_height, read
 * again on each access.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.util.ScreenInfo

class ScreenHeightParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "resolution_height" to ScreenInfo.screenHeight.toString()
}
