/*
 * Maps template ids to share topics and falls back to a default topic when no item matches or the
 * item list is absent.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * Cut same topic config
 * */
@SettingsEntity(key = "beauty_video_cut_douyin_share_config")
class CutSameTopicEntity {

    @SerializedName("items")
    var topicItems: List<TopicItem>? = null

    @SerializedName("default_topic")
    var defaultTopic = "ulike"
        set(value) {
            field = value
        }

    /**
     * Scans the items in order and returns the first matching topic, so with duplicate template
     * ids the earliest one wins; a null list skips straight to defaultTopic.
     */
    fun findTopic(templateId: String): String {
        topicItems?.let {
            for (item in it) {
                if (templateId == item.templateId) {
                    return item.topic
                }
            }
        }

        return defaultTopic
    }
}
