package com.draletro.beauty.shortcut

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.ShortcutEntity
import com.lm.components.compat.CompatShortcutManager
import com.lm.components.compat.shortcut.ShortcutItem
import com.lm.components.compat.shortcut.ShortcutUpdateCallback

/**
 * Publishes the launcher shortcuts that the settings' shortcut_config lists; each one opens its
 * deep link in this app, whose launcher activity routes it.
 */
class ShortcutModuleInit {

    fun init(context: Context) {
        val appContext = context.applicationContext
        CompatShortcutManager.initialize(appContext)
        val entity = SettingsFacade.getInstance().getEntity(ShortcutEntity::class.java) ?: return
        CompatShortcutManager.publishShortcuts(object : ShortcutUpdateCallback {
            override fun buildIntent(item: ShortcutItem): Intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(item.deeplink)).setPackage(appContext.packageName)
        }, entity.version, entity.convertToShortcutItemList(), appContext.applicationInfo.icon, false)
    }
}
