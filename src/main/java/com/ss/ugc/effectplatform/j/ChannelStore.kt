package com.ss.ugc.effectplatform.j

import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import threading.ValueHolder

/**
 * The last panel list a platform fetched.
 */
class ChannelStore {
    val channelHolder = ValueHolder<EffectChannelResponse?>(null)
}
