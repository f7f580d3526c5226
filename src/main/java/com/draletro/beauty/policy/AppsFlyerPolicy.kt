/*
 * Copies the remote enable_af_ot setting into local storage as 1 or 0 and into AfPolicyStore, and
 * answers reads from the stored copy.
 */
package com.draletro.beauty.policy

import com.draletro.beauty.appsflyer.AfPolicyStore
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lm.components.log.Logger

/**
 * @desc AppsFlyer policy
 */
object AppsFlyerPolicy {

    /**
     * 读取本地保存的 enable_af_ot 开关，默认开启
     *
     * @return
     */
    fun isAfOtEnabled(): Boolean {
        // With nothing stored, the default 1 makes this return true, and any stored value other
        // than 1 returns false.
        return SysConfigStorage.getInstance().getInt("enable_af_ot", 1) == 1
    }

    /**
     * This runs on the first access to the object, so the listener is registered only after
     * something, such as isAfOtEnabled, touches AppsFlyerPolicy.
     */
    init {
        SettingsFacade.getInstance().addListener(AppsFlyerSettingsListener)
    }

    object AppsFlyerSettingsListener : SettingsFacade.SettingsListener {
        override fun onSettingsChanged() {
            try {
                Logger.i("AppsFlyerPolicy", "AppsFlyerPolicy onUpdate")
                val entity = SettingsFacade.getInstance().getEntity(AfSettingsEntity::class.java)
                // Storage is written before AfPolicyStore, so a throw from the store still leaves
                // the stored flag updated.
                SysConfigStorage.getInstance().setInt("enable_af_ot",
                    if (entity.enable_af_ot) 1 else 0)
                AfPolicyStore.instance.setAfOtEnabled(entity.enable_af_ot)

            } catch (e: Exception) {
            }
        }
    }

}
