/*
 * Two mutable publish flags mapped by fastjson field names: stopping camera preview defaults off,
 * publishing defaults on.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@SettingsEntity(key = "publish_config")
@Keep
class PublishEntity {
    @JSONField(name = "stop_camera_preview")
    var stop_camera_preview = false
    @JSONField(name = "open_publish")
    var open_publish : Boolean = true

    override fun toString(): String {
        return "PublishEntity(open_publish=$open_publish, stop_camera_preview=$stop_camera_preview)"
    }

    /**
     * Returns a new instance with default flags and ignores this one's values.
     */
    fun create(): PublishEntity {
        return PublishEntity()
    }
}
