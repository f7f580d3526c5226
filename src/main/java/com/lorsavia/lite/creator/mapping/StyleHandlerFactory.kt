/*
 * Chooses the render target implementation for a style type. The exhaustive when maps each type to
 * exactly one handler.
 */
package com.lorsavia.lite.creator.mapping

import com.lorsavia.lite.creator.bean.StyleType
import com.lemon.faceu.plugin.vecamera.service.style.core.control.RenderTarget

object StyleHandlerFactory {

    fun createHandler(type: StyleType): RenderTarget = when (type) {
        StyleType.FaceOnly -> FaceOnlyMapper()
        StyleType.Normal -> NormalTypeHandler()
        StyleType.Meta -> MetaType()
    }
}
