/*
 * Bus event carrying a deep link string; init tags it with ID, the key getID() returns.
 */
package com.draletro.beauty.subscribe.event

import com.draletro.beauty.event.base.BaseEvent

class DeeplinkJumpEvent(val deeplink: String) : BaseEvent() {
    companion object {
        const val ID = "DeeplinkJumpEvent"

        fun getID(): String = ID
    }
    init {
        id = ID
    }
}
