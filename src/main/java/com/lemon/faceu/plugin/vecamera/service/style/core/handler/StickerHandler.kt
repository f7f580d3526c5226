package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * Project-side operations, exposed by FeatureHandlerManager.getCreatorProjectHandler. Both methods
 * report their outcome only through the callback, which is non-null here.
 */
interface StickerHandler : HandlerUtils {
    /**
     * 加载组合特效
     * @param effectProjectPath 组合特效项目文件全路径
     * @param partPanelType      导入/更新的小框的计算类型
     */
    fun loadCreatorEffect(effectProjectPath: String,
                          partPanelType: String,
                          callback: Callback<CreatorProjectHandler.ExportResult>?)

    /**
     * 根据effectPath更新LayerFeature至草稿
     */
    fun updateEffectList(effectPaths: List<String>,
                         features: List<StyleFeature>,
                         projectPath: String,
                         callback: Callback<Boolean>?)
}
