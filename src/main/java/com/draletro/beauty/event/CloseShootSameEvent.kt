/*
 * Payload-free event; getId returns one fixed string for every instance.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class CloseShootSameEvent : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "CloseShootSameEvent"
    }
}
