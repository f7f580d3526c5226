/*
 * Base trigger record holding every field the trigger kinds use, most of them nullable. Subclasses
 * pass their own subset of fields to the primary constructor and override clone to rebuild
 * themselves. Callers can therefore copy any trigger through clone without knowing its kind.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 功能触发器基类
 *
 */
open class TriggerItem {
    /**
     * uuid and type are the only non-null fields, and every constructor must supply them.
     */
    var uuid: String
    var type: String
    /**
     * triggerType is separate from type: TriggerType sets type to "trigger" and keeps its own kind
     * of trigger here.
     */
    var triggerType: String? = null
    var action: String? = null
    var layer: String? = null
    var target: String? = null
    /**
     * Null here; TriggerFeatureType substitutes -1 when it finds null.
     */
    var times: Int? = null
    var animation: TriggerAnimation? = null
    var tag: String? = null
    var subType: String? = null
    var path: String? = null
    var rangeStart: Int? = null
    var rangeEnd: Int? = null
    var reset: Boolean? = null
    var duration: Long? = null
    /**
     * Holds a JSON string, which TriggerMusicFeatureType parses into its volume and fade settings.
     */
    var extraInfo: String? = null
    var maxRange: Long? = null

    constructor(
        uuid: String,
        type: String,
        triggerType: String? = null,
        action: String? = null,
        layer: String? = null,
        target: String? = null,
        times: Int? = null,
        animation: TriggerAnimation? = null,
        tag: String? = null,
        subType: String? = null,
        path: String? = null,
        rangeStart: Int? = null,
        rangeEnd: Int? = null,
        reset: Boolean? = null,
        duration: Long? = null,
        extraInfo: String? = null,
        maxRange: Long? = null
    ) {
        this.uuid = uuid
        this.type = type
        this.triggerType = triggerType
        this.action = action
        this.layer = layer
        this.target = target
        this.times = times
        this.animation = animation
        this.tag = tag
        this.subType = subType
        this.path = path
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
        this.reset = reset
        this.duration = duration
        this.extraInfo = extraInfo
        this.maxRange = maxRange
    }

    /**
     * Copies only uuid and type, so all other fields stay null, unlike clone.
     */
    constructor(triggerItem: TriggerItem) : this(uuid = triggerItem.uuid, type = triggerItem.type)

    /**
     * Deep-copies animation and copies every other field, including extraInfo and maxRange.
     */
    open fun clone(): TriggerItem {
        return TriggerItem(
            uuid = uuid,
            type = type,
            triggerType = triggerType,
            action = action,
            layer = layer,
            target = target,
            times = times,
            animation = animation?.clone(),
            tag = tag,
            subType = subType,
            path = path,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            reset = reset,
            duration = duration,
            extraInfo = extraInfo,
            maxRange = maxRange
        )
    }
}
