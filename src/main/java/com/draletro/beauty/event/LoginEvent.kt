/*
 * Payload-free event; every instance reports the same id through getId.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class LoginEvent : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "LoginEvent"
    }
}
