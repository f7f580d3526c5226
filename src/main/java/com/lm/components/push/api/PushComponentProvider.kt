package com.lm.components.push.api

import com.lm.components.push.config.PushConfig
import com.lm.components.push.config.PushSettings

/**
 * One provider supplies every collaborator the push component needs.
 */
interface PushComponentProvider {

    val pushConfig: PushConfig

    val pushSettings: PushSettings

    val pushMsgHandler: PushMessageHandler

    val pushLogger: PushLogger

    val pushMonitor: PushMonitor

    val pushDataHandler: PushListener

    val pushNotificationFactory: NotificationFactory

}
