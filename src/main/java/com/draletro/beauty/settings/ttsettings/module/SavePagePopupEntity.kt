package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * 保存页弹框活动配置（保存页按风格弹出的活动弹框列表）
 */
@SettingsEntity(key = "save_page_popup")
class SavePagePopupEntity {

    /**
     * Nullable with no default list, so a missing "items" key reads as null.
     */
    @SerializedName("items")
    var items: List<SavePagePopupItem>? = null
}
