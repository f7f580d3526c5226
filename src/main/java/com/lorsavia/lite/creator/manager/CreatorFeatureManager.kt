package com.lorsavia.lite.creator.manager

import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CreatorEntranceEntity

/**
 * Switches of the creator's optional features, read from the creator entrance settings.
 */
object CreatorFeatureManager {

    /** Whether a locked style may be unlocked for modifying (off when the setting is absent). */
    fun isFeatureEnabled(): Boolean =
        SettingsFacade.getInstance().getEntity(CreatorEntranceEntity::class.java)?.creator_unlock_modify ?: false
}
