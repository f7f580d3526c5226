package com.lm.components.compat.shortcut

import android.content.Intent

/**
 * Supplies the launch Intent that each published shortcut opens for its item.
 */
interface ShortcutUpdateCallback {
    fun buildIntent(item: ShortcutItem): Intent
}
