/*
 * Notify trigger whose type is fixed to "notify" and which carries only uuid and tag; clone
 * rebuilds it from those two fields.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

/**
 * 用于监听功能执行回调的触发器
 *
 */
class TriggerNotifyType(
    uuid: String,
    tag: String?
):TriggerItem(uuid=uuid,type="notify",tag=tag) {

    override fun clone(): TriggerItem {
        return TriggerNotifyType(
            uuid=this.uuid,
            tag=this.tag
        )
    }
}
