/*
 * Bus event carrying a removeEffect flag; init sets its id to ID, which getID() also returns.
 */
package com.draletro.beauty.subscribe.event

import com.draletro.beauty.event.base.BaseEvent

class RemoveEffectEvent(val removeEffect: Boolean): BaseEvent() {

    companion object{
        const val ID = "RemoveEffectEvent"

        fun getID(): String = ID
    }

    init {
        this.id = ID
    }
}
