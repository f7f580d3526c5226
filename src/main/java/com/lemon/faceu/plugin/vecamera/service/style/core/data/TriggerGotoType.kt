/*
 * Goto trigger carrying a target and times, with type defaulting to "goto"; clone returns a copyOf
 * with the same four fields.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 特殊触发器类型，可以触发跳转
 *
 */
class TriggerGotoType : TriggerItem {
    constructor(uuid: String, target: String?, times: Int?, type: String = "goto") : super(
        uuid = uuid,
        target = target,
        times = times,
        type = type
    )

    /**
     * Keeps only uuid, target and times from the source, and its type is reset to "goto".
     */
    constructor(triggerItem: TriggerItem) : this(
        uuid = triggerItem.uuid,
        target = triggerItem.target,
        times = triggerItem.times
    )

    fun copyOf(): TriggerGotoType = TriggerGotoType(
        uuid = uuid,
        target = target,
        times = times,
        type = type
    )

    override fun clone(): TriggerItem {
        return copyOf()
    }
}
