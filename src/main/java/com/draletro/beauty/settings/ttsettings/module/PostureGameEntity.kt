/*
 * Maps the integer "show" of "ulike_pose_game_enable", yet enable() returns false whatever show
 * holds.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "ulike_pose_game_enable")
class PostureGameEntity {
    @SerializedName("show")
    var show = 0

    fun enable() : Boolean {
        return false
    }
}
