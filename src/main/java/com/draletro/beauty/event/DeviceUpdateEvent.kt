/*
 * Payload-free event; init assigns the id event_device_update on construction.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class DeviceUpdateEvent : BaseEvent(){
    init {
        id = "event_device_update"
    }
}
