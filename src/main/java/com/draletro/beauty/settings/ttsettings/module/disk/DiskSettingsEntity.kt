/*
 * Settings model for disk usage, read under the key disk_manager_settings, with on/off switches, a
 * timeout, a byte limit and a policy text; each keeps its default when no value is assigned, and
 * the byte limit defaults to 2^30.
 */
package com.draletro.beauty.settings.ttsettings.module.disk

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

/**
 * 草稿箱整体配置
 */
@SettingsEntity(key = "disk_manager_settings")
class DiskSettingsEntity {
    val abnormal_multiple = 4

    /**
     * 是否开启误删通知
     */
    var disk_enable_illegal_remove_on = false

    /**
     * 是否对用户的视频可删
     */
    var disk_can_delete = false

    /**
     * 启用回收站
     */
    var disk_recycler_on = false

    /**
     * 多久没有打开过草稿箱
     */
    var disk_time_out_for_except = 16124400L

    /**
     * 磁盘占用上限, 默认值1G
     */
    var disk_total_capacity = 1073741824L

    /**
     * 政策内容
     */
    var policy_contract = ""
        set(value) {
            MethodCollector.i(76797)
            field = value
            MethodCollector.o(76797)
        }
}
