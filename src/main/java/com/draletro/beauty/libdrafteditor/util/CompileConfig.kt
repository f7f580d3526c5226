/*
 * Top-level Gson model holding the compile settings and a transition keyframe flag, which defaults
 * to true.
 */
package com.draletro.beauty.libdrafteditor.util

import com.google.gson.annotations.SerializedName

data class CompileConfig(
    @SerializedName("compile")
    val compile: Compile = Compile(),
    @SerializedName("transition_keyframe_enable")
    val enableTransitionKeyframe: Boolean = true
)
