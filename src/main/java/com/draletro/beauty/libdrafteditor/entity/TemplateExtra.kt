/*
 * Holds a template's extra settings as parsed by Gson: its video fragments, alignment mode and
 * version, each with a default.
 */
package com.draletro.beauty.libdrafteditor.entity

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

data class TemplateExtra(
    @SerializedName("fragments")
    val fragments: List<VideoFragment> = ArrayList(),
    @SerializedName("align_mode")
    val alignMode: String = "align_canvas",
    @SerializedName("version")
    val version: String = "37.0.0"
) {

    companion object {
        @JvmField
        val EmptyTemplateExtra: TemplateExtra = TemplateExtra()
    }

    //多视频关联素材
    val hasRelatedMaterial: Boolean
        get() {
            MethodCollector.i(72083)
            // True when at least one fragment has a non-blank relation group; an empty fragment
            // list gives false.
            val isRelated = fragments.any { it.relationVideoGroup.isNotBlank() }
            MethodCollector.o(72083)
            return isRelated
        }
}
