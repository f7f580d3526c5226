/*
 * Settings model for the app-list permission popup, read by GetApplistPermissionHelper; fields
 * missing from the JSON keep the defaults shown here.
 */
package com.draletro.beauty.legal

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "applist_permission_dialog")
class ApplistPermissionEntity {
    @SerializedName("need_user_allow")
    var needUserAllow: Boolean = false

    @SerializedName("ab_first")
    var abFirst: Boolean = true

    @SerializedName("can_dis_allow_count")
    var canDisAllowCount: Int = 1
}
