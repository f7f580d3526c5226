/*
 * Payload-free event whose id is set in the init block.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class CloseMusicPanelEvent : BaseEvent() {
    init {
        id = "CloseMusicPanel"
    }

    companion object
}
