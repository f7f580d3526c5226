/*
 * Holds a photo setting key and a private default image type, and implements
 * AdBannerLoader.AdLoadListener.
 */
package com.draletro.beauty.mc.preview.setting.module.more

import com.draletro.beauty.libadbanner.AdBannerLoader

/**
 * 拍摄页设置
 */
class MoreSettingItem : AdBannerLoader.AdLoadListener {
    @JvmField
    val photoSettingKey = "photo_setting"
    private var defaultImageType = "image"
}
