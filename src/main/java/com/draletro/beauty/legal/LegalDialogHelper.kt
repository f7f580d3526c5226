/*
 * Tracks whether the legal dialog must be shown, by comparing a stored version and a chosen flag
 * in SysConfigStorage with the version from the remote LegalConfig. The dialog is due when the
 * user never chose, or when the remote version is higher. markLegalChosen raises the stored
 * version and sets the flag, so the dialog stops being due until the remote version rises again.
 */
package com.draletro.beauty.legal

import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade

object LegalDialogHelper {

    /**
     * 本地默认的协议版本号
     */
    private fun getDefaultLegalVersion(): Int {
        return 6
    }

    private fun syncLegalVersion() {
        val localVersion = SysConfigStorage.getInstance()
            .getInt("USER_LEGAL_DIALOG_VERSION", getDefaultLegalVersion())
        val legalConfig = SettingsFacade.getInstance().getEntity(LegalConfig::class.java)
        // Only raises the stored version and never lowers it. For example, with nothing stored
        // (default 6) and a remote version of 8, it stores 8.
        if (legalConfig != null && legalConfig.version > localVersion) {
            SysConfigStorage.getInstance().setInt(
                "USER_LEGAL_DIALOG_VERSION",
                legalConfig.version
            )
        }
    }

    fun shouldShowLegalDialog(): Boolean {
        return hasNewLegalVersion() || SysConfigStorage.getInstance()
            .getInt("USER_INFO_HAS_CHOOSE_LEGAL", 0) == 0
    }

    fun markLegalChosen() {
        syncLegalVersion()
        SysConfigStorage.getInstance().setInt("USER_INFO_HAS_CHOOSE_LEGAL", 1)
        SysConfigStorage.getInstance()
            .setInt("USER_INFO_HAS_CHOOSE_LEGAL_293", 1)
    }

    fun hasNewLegalVersion(): Boolean {
        val localVersion = SysConfigStorage.getInstance()
            .getInt("USER_LEGAL_DIALOG_VERSION", getDefaultLegalVersion())
        val legalConfig = SettingsFacade.getInstance().getEntity(LegalConfig::class.java)
        return legalConfig != null && legalConfig.version > localVersion
    }
}
