/*
 * Event holding item id, source, page type, enabled flag and cursor, all private and unreadable
 * outside the class.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class SendSwitchEffectToLynxEvent(
    private val itemId: String,
    private val source: String,
    private val libraryPageType: String,
    private val enabled: Boolean,
    private val cursor: Int
) : BaseEvent() {
    companion object {}

    override fun getId() = "SendSwitchEffectToLynxEvent"
}
