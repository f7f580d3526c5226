package com.lorsavia.lite.creator.manager

import com.lemon.faceu.common.creatorstyle.CreatorMusicInfo
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect

/**
 * Arguments are passed to AudioClip by position, so their order must match its constructor;
 * sourceFrom goes by name.
 */
fun CreatorMusicInfo.toStyleMusicInfo() : AudioClip {
    return AudioClip(
        path,
        duration,
        volume,
        fadeInDuration,
        fadeOutDuration,
        rangeStart,
        rangeEnd,
        hasFollowMusicLayers,
        musicSourceFrom = sourceFrom
    )
}

/**
 * A null effectId becomes the empty string, and the generated id is derived from that same value.
 * isInterSticker holds for projectVersion 1 or higher.
 */
fun StyleEditPackageInfo.toStyleProjectEntity() = StyleEffect(
    effectId ?: "",
    StyleIdHelper
        .generateId(effectId ?: ""),
    zipUrl, localResourceId,
    ratio, name,
    settings, minSdkVersion,
    minAppVersion, packageSize,
    exportCostTime,
    hasCustomName = hasCustomName, isTemporary = !isPublished,
    useLowerResolution = useLowerResolution,
    hasTrigger = hasTrigger,
    hasAnimation = hasAnimationClip,
    hasMusic = hasMusic,
    effectJson = effectJson,
    musicStart = musicInfoRef.rangeStart,
    musicEnd = musicInfoRef.rangeEnd,
    musicHasFollow = musicInfoRef.hasFollowMusicLayers,
    musicSourceFrom = musicInfoRef.sourceFrom,
    isInterSticker = projectVersion >= 1,
    isFreeEffect = (unlockState == 1)
)
