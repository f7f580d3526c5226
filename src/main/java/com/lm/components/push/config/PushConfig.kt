package com.lm.components.push.config

import android.content.Context
import com.ss.android.pushmanager.b_2

/**
 * Extends b_2; these values are read by the push components, such as scheme for deep-link
 * parsing.
 */
interface PushConfig : b_2 {

    val isDebug: Boolean

    val channelId: String

    val channelName: String

    val isPushEnabled: Boolean

    val region: String

    val language: String

    val appIdValue: Int

    val appName: String

    val context: Context

    val pushActivityClass: Class<*>

    /**
     * The app's distribution channel (not the notification channel).
     */
    fun coreChannelName(): String

    val scheme: String

    val appHost: String

    /**
     * How long, in ms, push registration waits after the ids are known.
     */
    val pushDelayTime: Long

    val version: String

    val versionCode: Int

    val updateVersionCode: Int

    fun setNotifyEnabled(state: Boolean)
}
