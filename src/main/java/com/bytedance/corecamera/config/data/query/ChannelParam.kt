/*
 * Supplies the channel query pair from the settings context, or an empty value when no context is
 * set.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.CoreCamera

class ChannelParam : QueryParamProvider<String> {
    override val queryPair: Pair<String, String>
        get() = "channel" to (CoreCamera.instance.settingsContext?.getChannel() ?: "")
}
