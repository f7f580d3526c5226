package com.lm.components.push.config

import com.ss.android.pushmanager.b_2

/**
 * Extends b_2; these values are read by the push components, such as getScheme for deep-link
 * parsing.
 */
interface PushConfig : b_2 {

    fun getAppHost(): String

    fun getAppId(): Long

    fun getPushActivityClass(): Class<*>

    fun getLanguage(): String

    fun getRegion(): String

    fun isDebug(): Boolean

    fun getChannelId(): String

    fun getChannelName(): String

    fun getScheme(): String

    fun isPushEnabled(): Boolean

    fun getVersionCode(): Int

    fun setNotifyEnabled(enable: Boolean)
}
