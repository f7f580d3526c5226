/*
 * Converts creator-side music and edit-package data into the camera style service's AudioClip and
 * StyleEffect models by copying fields one to one.
 */
package com.lorsavia.lite.creator.manager

import com.lemon.faceu.common.creatorstyle.CreatorMusicInfo
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect

/**
 * The arguments before sourceFrom are passed by position, so they must stay in AudioClip's
 * constructor order. Swapping rangeStart and rangeEnd, for example, would still compile if their
 * types match but would invert the clip range.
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
        sourceFrom = sourceFrom
    )
}

/**
 * The package name stands for the style's id; the music range, follow flag and source come from
 * the package's music info.
 */
fun StyleEditPackageInfo.toStyleProjectEntity() = StyleEffect(
    packageName = getStylePackageName() ?: "",
    exportStylePath = getStyleExportUrl(),
    localResourceId = getLocalResourceId(),
    cameraRatio = getRatio(),
    displayName = getDisplayName(),
    settings = getSettings(),
    minSdkVersion = getMinSdkVersion(),
    minAppVersion = getMinAppVersion(),
    packageSize = getPackageSize(),
    exportCostTime = getExportCostTime(),
    useLowerResolution = getUseLowerResolution(),
    hasTrigger = getHasTrigger(),
    hasAnimation = getHasAnimation(),
    hasMusic = getHasMusic(),
    effectJson = getEffectJson(),
    rangeStart = getMusicInfoRef().rangeStart,
    rangeEnd = getMusicInfoRef().rangeEnd,
    hasFollowMusicLayers = getMusicInfoRef().hasFollowMusicLayers,
    sourceFrom = getMusicInfoRef().sourceFrom
)
