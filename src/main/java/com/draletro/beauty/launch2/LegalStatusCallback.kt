/*
 * Reacts to the first settings change: revokes stored consent when LegalDialogHelper reports a new
 * legal version, then unregisters itself, ignoring later changes.
 */
package com.draletro.beauty.launch2

import com.draletro.beauty.legal.LegalDialogHelper
import com.draletro.beauty.settings.ttsettings.SettingsFacade

/**
 * 用于检测用户协议状态，清理持久化状态
 *
 */
internal object LegalStatusCallback : SettingsFacade.SettingsListener {
    override fun onSettingsChanged() {
        if (LegalDialogHelper.hasNewLegalVersion()) {
            // legal 同意状态重置
            AppLauncher.revokeLegal()
        }

        SettingsFacade.getInstance().removeListener(LegalFlow.settingsListener)
    }
}
