/*
 * Holds the draft-box settings read under the key "beauty_me_draft_box_config": an integer
 * video-template switch, plus picture and style limits that default to 300 and 30.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "beauty_me_draft_box_config")
class BeautyMeDraftBoxConfigEntity {
    @SerializedName("video_template_switch")
    var videoTemplateSwitch: Int = 0

    @SerializedName("video_template_picture_limit")
    var videoTemplatePictureLimit = 300

    @SerializedName("video_template_style_limit")
    var videoTemplateStyleLimit = 30

    companion object
}
