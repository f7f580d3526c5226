/*
 * Event carrying an effect id and origin code; the origin stays private and surfaces only through
 * toString.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class ClickStyleEvent(val effectId: String, private val from: Int) : BaseEvent() {
    init {
        id = "ClickStyleEvent"
    }

    companion object {}

    override fun toString(): String {
        return "ClickStyleEvent(effectId='$effectId', from=$from)"
    }
}
