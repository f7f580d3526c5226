/*
 * Event with nullable content and optional ratio, shown and extras; @JvmOverloads lets Java
 * callers omit trailing defaulted arguments.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class OpenCreatorModuleEvent @JvmOverloads constructor(
    val content: String?,
    val ratio: Int = 1,
    val shown: Boolean = false,
    val extras: Map<String, String>? = null
) :
    BaseEvent() {

    companion object {}

    override fun getId(): String {
        return "OpenCreatorModuleEvent"
    }

}
