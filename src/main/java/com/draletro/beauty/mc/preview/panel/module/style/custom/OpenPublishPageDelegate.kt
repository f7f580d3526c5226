/*
 * Resolves an OpenPublishPageEvent's resource id to a creator package and passes it as a
 * StyleEffect to the injected CustomStyleAbility. matches does the whole lookup: effect data
 * first, then creator package info, logging and returning false when either step finds nothing.
 */
package com.draletro.beauty.mc.preview.panel.module.style.custom

import com.bytedance.effect.EffectDataManager
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.lite.creator.manager.toStyleProjectEntity
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.OpenPublishPageEvent
import com.lm.components.log.Logger
import com.lm.components.utils.ClickThrottle

class OpenPublishPageDelegate(private val ability: CustomStyleAbility): EventListener {
    override fun matches(baseEvent: BaseEvent?): Boolean {
        // When ClickThrottle flags a fast click, the event is reported as matched without any
        // lookup or selection.
        val focusPublishSocialMedia = ClickThrottle.isFastClick()
        if (focusPublishSocialMedia) {
            return true
        }
        // Past the throttle check, baseEvent must be a non-null OpenPublishPageEvent or this line
        // throws.
        val openPublishPageEvent = baseEvent!! as OpenPublishPageEvent
        val resourceId = openPublishPageEvent.resourceId
        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
        if (effectInfo == null) {
            Logger.e("OpenPublishPageDelegate", "callback, resourceId:[$resourceId] invalid")
            return false
        }

        val projectEntity =
            CreatorEffectManager.getPackageInfo(effectInfo.effectId.toLong())?.toStyleProjectEntity()

        if (projectEntity == null) {
            Logger.e(
                "OpenPublishPageDelegate",
                "callback, projectEntity invalid, effectInfo#displayName:[${effectInfo.displayName}]"
            )
            return false
        }

        ability.onProjectSelected(projectEntity)

        return true
    }
}
