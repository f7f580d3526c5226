/*
 * Validates a draft effect as an icon effect and resolves its path to the system font's unzip
 * path, copying the icon URL onto the layer when a layer is given.
 */
package com.lorsavia.lite.creator.draft.effect

import com.lemon.dataprovider.sticker.EffectCacheWarmer
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.SuspendLayerValidator

class EffectPathResolver(
    private val projectPath: String,
) : SuspendLayerValidator {
    override suspend fun validate(
        info: CreatorEffectInfo,
        layer: Layer?
    ): DraftResult<String> {
        // An icon URL with no project path passes at once with an empty path, before the system
        // font is touched.
        if (info.iconURL != null && info.effectProjectPath.isEmpty()) {
            return DraftResult(true, "")
        }
        EffectCacheWarmer.trySetSystemDefaultFont()
        if (
            info.sourceInfo.type != "systemFont" &&
            (info.iconURL == null || info.iconURL?.length!! <= 0)
        ) {
            return DraftResult(false, "info is not icon effect")
        } else if (
            layer != null &&
            info.sourceInfo.type != "systemFont"
        ) {
            // Reached only with a non-empty iconURL, since null or empty ones failed above.
            layer.iconURL = info.iconURL!!
        }
        // 最终返回兜底效果的解压路径: the system font
        return DraftResult(true, EffectCacheWarmer.systemFont.unzipPath)
    }
}
