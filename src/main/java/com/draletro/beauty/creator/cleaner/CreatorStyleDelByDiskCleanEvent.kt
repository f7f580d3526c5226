/*
 * Event whose id is set to its class name at construction.
 */
package com.draletro.beauty.creator.cleaner

import com.draletro.beauty.event.base.BaseEvent

class CreatorStyleDelByDiskCleanEvent : BaseEvent() {
    init {
        id = "CreatorStyleDelByDiskCleanEvent"
    }
}
