/*
 * An event whose id is set to "FilterGuideFinishEvent" at construction.
 */
package com.draletro.beauty.mc.preview.panel.module.effect

import com.draletro.beauty.event.base.BaseEvent

class FilterGuideFinishEvent : BaseEvent() {
    init {
        id = "FilterGuideFinishEvent"
    }

    companion object
}
