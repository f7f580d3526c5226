/*
 * Resolves a layer backed by a local resource by looking up its source value in
 * LocalResourceRegistry and returning the registered path.
 */
package com.lorsavia.lite.creator.draft.effect

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.preview.LocalResourceRegistry
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.SuspendLayerValidator

class LocalResourceHandler : SuspendLayerValidator {
    override suspend fun validate(info: CreatorEffectInfo, layer: Layer?): DraftResult<String> {
        MethodCollector.i(66579);
        val obtainValue: String = info.sourceInfo.value;
        val resourceKey: String? = LocalResourceRegistry.findPath(obtainValue);
        val retVal: DraftResult<String>;
        // An unregistered key fails with only an error message, leaving errorType unset here.
        if (resourceKey == null) {
            retVal = DraftResult(false, errorMessage = "resource file not found, key = $obtainValue");
        } else {
            retVal = DraftResult(true, resourceKey);
        };

        MethodCollector.o(66579);

        return retVal
    }
}
