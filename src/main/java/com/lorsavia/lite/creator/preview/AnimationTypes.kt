package com.lorsavia.lite.creator.preview

/**
 * 创作页内置的图层动画：草稿里 source 为 local、type 为 buildInAnimationItemName 的特效。
 * 每种动画有固定的 uuid（草稿按它认出动画）、资源路径与名字。树里没有任何一种内置动画的资源或名字，
 * 所以这里没有条目。
 */
object AnimationTypes {

    enum class AnimationType(val uuid: String, val path: String, val animationName: String)

    fun getAnimationPath(type: AnimationType): String = type.path

    fun getAnimationNames(): Map<AnimationType, String> = AnimationType.values().associateWith { it.animationName }
}
