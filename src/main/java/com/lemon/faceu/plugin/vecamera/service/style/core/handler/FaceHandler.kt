/*
 * Declares trigger and timing operations keyed by TriggerFeatureType: creating and applying
 * triggers, play times, animations and their durations, and event strings. It also has per-layer
 * hooks for add, delete, copy and replace, and an optional music feature that other features can
 * follow and layers can align to. setDelegateHandler takes another FaceHandler, so one
 * implementation can hand its work to another. FeatureHandlerManager exposes TriggerFeatureHandler
 * through this interface.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureDuration
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerAnimation
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerType

interface FaceHandler {

    fun setDelegateHandler(triggerFeatureHandler: FaceHandler)

    /**
     * 获取配置数据
     * @return 触发管理器配置数据
     */
    fun getTrigger(): Trigger?
    fun applyTriggerAction(triggerType: TriggerType, triggerFeatureType: TriggerFeatureType, action: String)
    /**
     * The TriggerType returned here is the same type applyTriggerAction takes, so a created
     * trigger can then be applied with an action string.
     */
    fun createTrigger(triggerFeatureType: TriggerFeatureType, action: String): TriggerType
    fun getFeatureIndex(triggerFeatureType: TriggerFeatureType): Int
    fun setPlayTime(triggerFeatureType: TriggerFeatureType, times: Int)
    fun getFeatureEvents(triggerFeatureType: TriggerFeatureType): String
    fun setTriggerAnimation(triggerFeatureType: TriggerFeatureType, animation: TriggerAnimation, draftPanelType: String)
    fun getFollowingDurations(): List<FeatureDuration>
    fun applyLayerVisibility(triggerFeatureType: TriggerFeatureType, action: String)
    fun setAnimationDuration(triggerFeatureType: TriggerFeatureType, animation: TriggerAnimation, draftPanelType: String)
    /**
     * These hooks take layer UUIDs; onCopyFeature and onReplaceFeature name a source layer first
     * and a destination layer second.
     */
    fun addFeatureForLayer(layerUUID: String)
    fun onDeleteFeature(layerUUID: String)
    fun onCopyFeature(srcLayerUUID: String, dstLayerUUID: String)
    fun onReplaceFeature(srcUuid: String, dstLayerId: String)
    fun setMusicFeature(musicTrigger: TriggerMusicFeatureType)
    /**
     * Nullable, so absence of a music feature must be handled; hasMusicFeature gives the same
     * answer as a Boolean check.
     */
    fun getMusicFeature(): TriggerMusicFeatureType?
    fun removeMusicFeature()
    fun followMusic(features: List<TriggerFeatureType>)
    fun alignLayerToMusic(layerUUID: String, start: Long, end: Long)
    fun hasMusicFeature(): Boolean
    fun getExportPaths(exportedMusicPath: String): Pair<String, String>
    fun getLayer(layerUUID: String): FeatureDuration?
    fun setVisible(visible: Boolean)
    fun getLayerDuration(layerUUID: String): Int
    fun refresh()
    fun getAnimation(triggerFeatureType: TriggerFeatureType): TriggerAnimation
    fun hasValidEvents(): Boolean
    fun seek(millis: Long)
}
