/*
 * Carries one duration value for the favorite_tab_request_duration settings key, starting at 0.
 */
package com.draletro.beauty.settings.ttsettings.module

/**
 * 收藏接口请求时长设置
 */
@SettingsEntity(key = "favorite_tab_request_duration")
class FavRequestDuration{

    val duration: Long = 0
}
