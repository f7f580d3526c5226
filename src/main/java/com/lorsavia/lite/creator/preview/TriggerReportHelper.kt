/*
 * Reports whether a layer's effect follows music, using a Trigger passed in directly or parsed
 * from JSON. getFollowState returns "none" when the trigger has no music feature. It returns
 * "no_follow" when the layer has no duration feature or the manager reports that it is not
 * following, and "follow" otherwise.
 */
package com.lorsavia.lite.creator.preview

import com.lorsavia.lite.creator.manager.MusicFollowManager
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.TriggerJsonEditor

class TriggerReportHelper(argTrigger: Trigger? = null, triggerJson: String = "") {

    init {
        // Either argument is enough, and argTrigger takes precedence when both are given.
        if (argTrigger == null && triggerJson == "") {
            throw IllegalArgumentException("create TriggerReportHelper fail, arg illegal, argTrigger = $argTrigger, triggerJson = $triggerJson")
        }
    }

    private val trigger: Trigger = argTrigger ?: TriggerJsonEditor.parseTriggerOrEmpty(triggerJson)

    fun getFollowState(layerUUID: String): String {
        val musicFeatureType = TriggerJsonEditor.findMusicFeature(trigger) ?: return "none"
        val featureDuration = TriggerJsonEditor.getFeatureWithDuration(trigger, layerUUID) ?: return "no_follow"

        return if (MusicFollowManager.isFollowing(layerUUID, musicFeatureType, featureDuration)) {
            "follow"
        } else {
            "no_follow"
        }
    }
}
