package com.draletro.beauty.mc.preview.setting.module.more

import com.draletro.beauty.libadbanner.AdBannerLoader

/**
 * The camera settings panel as the target of its banner ad ("photo_setting"), as
 * PhotoAlbumAdConfig is the album's.
 */
class SettingAdBannerCallback : AdBannerLoader.BannerViewTarget
