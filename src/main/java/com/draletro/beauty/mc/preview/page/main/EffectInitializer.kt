/*
 * Triggers the effect manager's model list update, either by settings and launch state or once per
 * process through a flag.
 */
package com.draletro.beauty.mc.preview.page.main

import com.bytedance.effect.config.TtEffectManager
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.SettingsStore

/**
 * 特效模块初始化管理类
 * 负责SO加载、特效资源初始化等逻辑
 */
object EffectInitializer {
    private var effectInitialized = false

    /**
     * 初始化特效SO库及资源
     */
    fun initEffect() {
        // Updates when the stored setting is exactly "true", otherwise only on a first launch or
        // for an upgraded user; if none holds, nothing runs.
        if ("true" == SettingsStore.queryValue(FuCore.getInstance().context, "replace_local_so")) {
            TtEffectManager.instance.updateModelList()
        } else {
            if (FuCore.getInstance().isFirstLaunch) {
                TtEffectManager.instance.updateModelList()
            } else if (FuCore.getInstance().isUpgradedUser) {
                TtEffectManager.instance.updateModelList()
            }
        }
    }

    /**
     * 确保特效仅初始化一次
     */
    fun initEffectOnce() {
        // initEffect never sets this flag, so an update it made does not stop one here.
        if (!effectInitialized) {
            TtEffectManager.instance.updateModelList()
            effectInitialized = true
        }
    }
}
