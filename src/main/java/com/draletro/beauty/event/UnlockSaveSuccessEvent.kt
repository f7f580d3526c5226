package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class UnlockSaveSuccessEvent : BaseEvent() {
    /**
     * Holds no payload, so the single lazy instance below can be reused.
     */
    init {
        id = "UnlockSaveSuccessEvent"
    }
    companion object {
        // Shared instance, created on first access.
        val instance by lazy { UnlockSaveSuccessEvent() }
    }
}
