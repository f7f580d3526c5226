/*
 * Event bundling an org.json parameter object, API path, source, page type and enabled flag, all
 * private; its id is fixed.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent
import org.json.JSONObject

class ShootSameLoadMoreEvent(
    private val apiParam: JSONObject,
    private val apiPath: String,
    private val source: String,
    private val libraryPageType: String,
    private val enabled: Boolean
) : BaseEvent() {
    companion object {}

    override fun getId() = "ShootSameLoadMoreEvent"
}
