package com.draletro.beauty.settings.ttsettings.module.disk

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

/**
 * 资源目录清理配置: the switch of the background clean (DiskCleanModule) and, per resource
 * directory, its size cap in bytes and its file age in ms; an unset cap or age leaves the
 * worker's own default.
 */
@SettingsEntity(key = "resource_disk_clean")
class ResourceDiskCleanEntity {

    var on = false

    var effect_ve_dir_max_size: Long? = null

    var effect_ve_dir_gap_time: Long? = null

    var template_effect_dir_max_size: Long? = null

    var template_effect_dir_gap_time: Long? = null

    var template_artist_dir_max_size: Long? = null

    var template_artist_dir_gap_time: Long? = null
}
