/*
 * Keeps the stored save directory in line with the use_old_save_path switch by swapping between
 * the two known camera directories.
 */
package com.draletro.beauty.savepath

import com.lemon.faceu.common.constants.Constants
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.FunctionSwitchEntity

object SavePathMigrator {
    fun migrateSavePath() {
        // A missing entity counts as not 1, so the beautyMeCameraDir branch is taken.
        val oldSavePath = SettingsFacade.getInstance().getEntity(FunctionSwitchEntity::class.java)?.use_old_save_path == 1
        val savedSavePath = SysConfigStorage.getInstance().getString(20143, "")
        // Only a value equal to the other known directory is rewritten; empty or custom paths stay
        // as they are.
        if (oldSavePath) {
            if (savedSavePath == Constants.beautyMeCameraDir) {
                SysConfigStorage.getInstance().setString(20143, Constants.ulikeDir)
            }
        } else {
            if (savedSavePath == Constants.ulikeDir) {
                SysConfigStorage.getInstance().setString(20143, Constants.beautyMeCameraDir)
            }
        }

    }
}
