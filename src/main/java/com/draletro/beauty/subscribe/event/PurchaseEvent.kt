package com.draletro.beauty.subscribe.event

import com.draletro.beauty.event.base.BaseEvent

/**
 * Posted when a purchase or subscription payment finishes; isSuccess tells whether it went through.
 */
class PurchaseEvent(val isSuccess: Boolean) : BaseEvent() {

    companion object {
        const val ID = "PurchaseEvent"

        fun getID(): String = ID
    }

    init {
        // Listeners register under getID(), so the id must be ID.
        this.id = ID
    }
}
