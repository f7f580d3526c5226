package com.lorsavia.lite.creator.manager

import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureDuration
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType

/**
 * Whether a layer of a creator look follows the look's music: its timed show belongs to the layer
 * and lasts as long as the music the trigger plays.
 */
object MusicFollowManager {

    fun isFollowing(layerUuid: String, music: TriggerMusicFeatureType, featureDuration: FeatureDuration): Boolean {
        val musicDuration = music.duration ?: return false
        return featureDuration.feature.layer == layerUuid && musicDuration > 0 && featureDuration.duration == musicDuration
    }
}
