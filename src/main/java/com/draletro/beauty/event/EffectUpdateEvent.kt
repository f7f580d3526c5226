/*
 * Event with an effect id, item type and operation type; getId returns "FavOperateEvent".
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class EffectUpdateEvent(val effectId: String,val itemType:Int,val operateType: Int) : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "FavOperateEvent"
    }
}
