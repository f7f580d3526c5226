/*
 * Turns the cleaner on only when the settings entity exists and its frescoEnable flag is true; a
 * missing entity reads as disabled.
 */
package com.mimenix.cache

import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.FrescoCleanerEntity
import com.lm.components.cleaner.CleanSettings as CleanerConfig

/**
 * fresco cleaner config
 */
class FrescoCleanerConfig: CleanerConfig {

    override fun isEnabled(): Boolean {
        return SettingsFacade.getInstance().getEntity(FrescoCleanerEntity::class.java)?.frescoEnable ?: false
    }
}
