/*
 * Payload-free event; getId returns the same fixed string for every instance.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class StoreCloseEvent : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "StoreCloseEvent"
    }
}
