/*
 * Bundles the inputs for a slide bar update: the creator context handed to CreatorContextHolder,
 * the SetSlideBarData to apply and an optional callback typed on ApplyInfo.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.CreatorContextHolder
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.slidebar.SetSlideBarData

/**
 * Unlike ExecutorArgs, it carries no FeatureInfo, only the slide bar data.
 */
class SlideBarExecutorArgs(
    creatorContext: CreatorContext,
    val setSlideBarData: SetSlideBarData,
    val callback: Callback<ApplyInfo>?
) :
    CreatorContextHolder(creatorContext) {
}
