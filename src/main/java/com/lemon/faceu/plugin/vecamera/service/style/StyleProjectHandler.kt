/*
 * Contract for one style project's state. Besides the draft reader, writer and filter store it
 * inherits, it takes music path, range, volume and fades, layer and trigger flags, and package
 * info, and returns the draft, effect and music clip. StyleEngineManager passes one into each
 * engine it creates.
 */
package com.lemon.faceu.plugin.vecamera.service.style

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleDraft
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect

interface StyleProjectHandler  :StyleDataProvider{


    /**
     * 用于更新特效状态的回调
     */
    fun addTaskCallback(callback: Callback<StyleEffect>)

    /**
     * 设置音乐路径和时长
     */
    fun setMusicPathAndDuration(musicPath: String, duration: Long)

    fun setHasAnimation(hasAnimation : Boolean)

    fun setHasTrigger(hasTrigger : Boolean)

    fun setHasMusic(hasMusic: Boolean)

    fun setHasFollowMusicLayers(hasFollowMusicLayers : Boolean)

    fun setMusicSourceFrom(soundId : Int)

    fun setFeatureSize(featureSize : Int)

    fun setCameraRatio(cameraRatio : Int)

    /**
     * 更新特效素材信息
     */
    fun updatePackageInfo(stickerId: String? = null,
                          showMusicDisk : Boolean? = null,
                          musicVolume : Int? = null,
                          aiEffectType : Int? = null,
                          name: String? = null,
                          isEdit: Boolean? = null,
                          isCommercial: Boolean? = null)

    /**
     * 设置音乐区间
     */
    fun setMusicRange(rangeStart: Int, rangeEnd: Int)

    /**
     * Volume is a Float and the fades are Int, the same types that AudioEditor's setVolume,
     * setFadeIn and setFadeOut take.
     */
    fun setMusicVolumeAndFades(volume: Float, fadeInDuration: Int, fadeOutDuration: Int)

    fun getStyleParam(): StyleDraft

    fun getStyleEffect(): StyleEffect

    fun getMusicInfo(): AudioClip

    fun clearState()

    fun getStylePath(): String

    fun getStyleId(): String

    fun getStyleName(): String

    fun isStyleDirty(): Boolean

    /**
     * Marks whether the project holds layers of a mode (set before an export or publish).
     */
    fun setHasModeLayers(hasModeLayers: Boolean)
}
