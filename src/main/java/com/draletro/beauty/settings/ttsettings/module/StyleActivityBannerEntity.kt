/*
 * Holds the "style_activity_banner" setting, whose "activity" array becomes bannerList; bannerList
 * stays null when nothing sets it.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * 风格坑位相关活动（拍同款&保存页BANNER）
 */
@SettingsEntity(key = "style_activity_banner")
class StyleActivityBannerEntity{

    @SerializedName("activity")
    var bannerList: List<StyleBannerEntity>? = null
}
