/*
 * Carries the fork types and display type that ReloadFeaturesNode passes to updateEffectList.
 */
package com.draletro.beauty.mc.preview.creator.node

data class ReloadModelFeaturesNodeArg(
    val forkTypeList: List<String>,
    val displayType: String
)
