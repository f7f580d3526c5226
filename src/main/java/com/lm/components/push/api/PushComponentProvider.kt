package com.lm.components.push.api

import com.lm.components.push.config.PushConfig
import com.lm.components.push.config.PushSettings

/**
 * One provider supplies every collaborator the push component needs.
 */
interface PushComponentProvider {

    val config: PushConfig

    val pushSettings: PushSettings

    val messageHandler: PushMessageHandler

    val logger: PushLogger

    val monitor: PushMonitor

    val dataHandler: PushListener

    /**
     * Builds the notifications of pass-through messages; null leaves them to the component.
     */
    val notificationFactory: NotificationFactory?
}
