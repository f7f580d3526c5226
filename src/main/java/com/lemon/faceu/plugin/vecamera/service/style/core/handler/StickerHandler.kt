/*
 * Declares creator project operations: exporting the project to a directory, and writing the
 * features for a list of effect paths into the draft. Both report through an optional callback,
 * and FeatureHandlerManager exposes CreatorProjectHandler through this interface.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

interface StickerHandler : HandlerUtils {
    /**
     * 导出创作者特效
     * @param targetPathDir 导出目录
     * @param eventDiff     passed on to the engine's export
     */
    fun exportProject(targetPathDir: String,
                      eventDiff: String,
                      callback: Callback<CreatorProjectHandler.ExportResult>?)

    /**
     * 根据effectPath更新LayerFeature至草稿
     */
    fun updateEffectList(effectPaths: List<String>,
                         features: List<StyleFeature>,
                         projectPath: String,
                         callback: Callback<Boolean>?)
}
