/*
 * Settings for key beauty_video_cut_douyin_share_config that map template ids to topics through
 * the items list, with defaultTopic as the fallback.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
@SettingsEntity(key = "beauty_video_cut_douyin_share_config")
class CutSameTopicEntity {
    @JSONField(name = "items")
    var topicItems: List<TopicItem>? = null

    @JSONField(name = "default_topic")
    var defaultTopic: String = "ulike"

    /**
     * Returns the topic of the first item whose templateId matches; if the list is null or nothing
     * matches, it returns defaultTopic, which is "ulike" unless the settings override it.
     */
    fun findTopic(templateId: String): String {
        topicItems?.forEach {
            if (templateId == it.templateId) {
                return it.topic
            }
        }
        return defaultTopic
    }
}
