/*
 * Holds the push settings an app supplies: an init switch, notification channel and activity, URL
 * scheme, host and delay, vendor app keys, and the event listener plus an optional notification
 * factory.
 */
package com.lm.components.core.push2

import com.lm.components.push.api.NotificationFactory
import com.lm.components.push.api.PushEventListener

/**
 * Only the first and last properties have defaults; every other one must be passed.
 */
@Suppress("unused")
data class CorePushConfig(
    //是否初始化推送（默认开启）
    val isInitEnable: Boolean = true,
    val pushChannelId: String,
    val pushChannelName: String,
    val notificationClass: Class<*>,
    val openUrlScheme: String,
    val appScheme: String,
    val withHost: String,
    val pushDelayTime: Long,
    //小米
    val miPushAppId: String,
    val miPushAppKey: String,
    //OPPO
    val oppoPushAppKey: String,
    val oppoPushAppSecret: String,
    //友盟
    val umengPushAppKey: String,
    val umengPushAppSecret: String,
    //魅族
    val meizuPushAppId: String,
    val meizuPushAppKey: String,

    val pushCallback: PushEventListener,

    val pushReceiveHandler: NotificationFactory? = null
)
