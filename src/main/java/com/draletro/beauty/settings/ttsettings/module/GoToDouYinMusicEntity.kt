/*
 * Holds one switch for the beauty_me_goto_douyin key, true by default.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "beauty_me_goto_douyin")
class GoToDouYinMusicEntity {

    /**
     * The field inside the entry reuses the entry's own key name.
     */
    @SerializedName("beauty_me_goto_douyin")
    var isSupportGoToDouYin: Boolean = true
}
