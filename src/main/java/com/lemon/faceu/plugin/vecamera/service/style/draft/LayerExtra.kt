/*
 * Holds a layer's optional extra settings; its defaults match what Layer's getters return without
 * an instance, and data-class copy gives deepCopy its own.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.Expose

data class LayerExtra(
    @Expose
    var layerIcon: String = "",
    @Expose
    var isDepth: Boolean = false,
    @Expose
    var lastAdjustKey: String? = null,
    @Expose
    var reportInfo: String = "",
    @Expose
    var modelNames: String = "",
    @Expose
    var modelRequirement: String = ""
)
