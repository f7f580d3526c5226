/*
 * Basic trigger whose kind is held in triggerType, with type defaulting to "trigger" and an
 * optional tag.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 基础触发器
 *
 */
class TriggerType : TriggerItem {
    constructor(
        uuid: String,
        triggerType: String?,
        type: String = "trigger",
        tag: String? = null
    ) : super(
        uuid = uuid,
        type = type,
        triggerType = triggerType,
        tag = tag
    )

    /**
     * Unlike the other converting constructors, this one keeps the source's type instead of
     * resetting it.
     */
    constructor(triggerItem: TriggerItem) : this(
        uuid = triggerItem.uuid,
        triggerType = triggerItem.triggerType,
        type = triggerItem.type,
        tag = triggerItem.tag
    )

    fun copyOf(): TriggerType = TriggerType(
        uuid = uuid,
        triggerType = triggerType,
        type = type,
        tag = tag
    )

    override fun clone(): TriggerItem {
        return copyOf()
    }
}
