/*
 * An event that carries an exported style effect, possibly null, and has a fixed id that
 * subscribers can match on.
 */
package com.draletro.beauty.mc.preview.creator

import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.draletro.beauty.event.base.BaseEvent

class CreatorStyleExportEvent(val style: StyleEffect?) : BaseEvent() {

    init {
        id = "CreatorStyleExportEvent"
    }

    companion object

}
