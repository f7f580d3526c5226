/*
 * Feature trigger that defaults to a "show" action of type "feature", and to times -1 when unset.
 * The converting constructor and copyOf both turn a null times or action into those defaults.
 * clone delegates to copyOf, so the animation is deep-copied.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 功能触发器
 *
 */
class TriggerFeatureType : TriggerItem {
    constructor(
        uuid: String,
        layer: String? = null,
        times: Int = -1,
        action: String = "show",
        type: String = "feature",
        animation: TriggerAnimation? = null,
        tag: String? = null,
        duration: Long? = null
    ) : super(
        uuid = uuid,
        layer = layer,
        times = times,
        action = action,
        type = type,
        animation = animation,
        tag = tag,
        duration = duration
    )

    /**
     * Converts any TriggerItem, but type is not passed, so the result is "feature" whatever the
     * source type was.
     */
    constructor(triggerItem: TriggerItem) : this(
        uuid = triggerItem.uuid,
        layer = triggerItem.layer,
        times = triggerItem.times ?: -1,
        action = triggerItem.action ?: "show",
        animation = triggerItem.animation,
        tag = triggerItem.tag,
        duration = triggerItem.duration
    )

    fun copyOf(): TriggerFeatureType =
        TriggerFeatureType(
            uuid = uuid,
            layer = layer,
            times = times ?: -1,
            action = action ?: "show",
            type = type,
            animation = animation?.clone(),
            tag = tag,
            duration = duration
        )

    override fun clone(): TriggerItem {
        return copyOf()
    }
}
