/*
 * Supplies the screen width from ScreenInfo as a decimal string under resolution_width, read again
 * on each access.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.util.ScreenInfo

class ScreenWidthParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "resolution_width" to ScreenInfo.screenWidth.toString()
}
