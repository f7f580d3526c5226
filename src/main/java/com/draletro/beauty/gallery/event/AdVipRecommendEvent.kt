/*
 * Event posted on the EventBus when a gallery ad banner is cancelled. It carries the ad id, source
 * and type, and its BaseEvent id is set to ID in init so receivers can recognise it. Fields stay
 * empty or zero until their setters run.
 */
package com.draletro.beauty.gallery.event

import com.draletro.beauty.event.base.BaseEvent

class AdVipRecommendEvent : BaseEvent() {
    private var adId = ""
    private var adFrom = ""

    private var adType  = 0

    init {
        id = ID
    }

    fun getAdId(): String {
        return adId
    }

    fun getAdFrom(): String {
        return adFrom
    }

    fun getAdType(): Int {
        return adType
    }

    fun setAdType(type: Int) {
        adType = type
    }

    fun setAdId(id: String) {
        adId = id
    }

    fun setAdFrom(from: String) {
        adFrom = from
    }

    companion object {
        val ID = "AdVipRecommendEvent"
    }
}
