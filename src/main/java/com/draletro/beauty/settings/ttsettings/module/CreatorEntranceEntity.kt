/*
 * Holds the creator-entrance flags, all false by default, plus an upload host name; each JSON key
 * matches its property name.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "beauty_me_creator_entrance_config")
class CreatorEntranceEntity {
    var creator_entrance_config: Boolean = false
    var creator_douyin_copyright: Boolean = false
    var creator_copyright_image_picker: Boolean = false
    var creator_upload_hostname = ""

    /**
     * 控制解锁修改入口是否打开。
     */
    var creator_unlock_modify: Boolean = false
}
