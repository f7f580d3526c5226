/*
 * Keeps the app context and logger for the shortcut component and starts shortcut publishing;
 * initialize must run before publishShortcuts, and before anything touches AppLogger, or a
 * lateinit read fails.
 */
package com.lm.components.compat

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.compat.log.Logger
import com.lm.components.compat.logimpl.AndroidLogger
import com.lm.components.compat.shortcut.ShortcutItem
import com.lm.components.compat.shortcut.ShortcutPublisher
import com.lm.components.compat.shortcut.ShortcutUpdateCallback

object CompatShortcutManager {
    lateinit var mLog: Logger
        private set

    private lateinit var mAppContext: Context

    init {
        MethodCollector.i(433)
        MethodCollector.o(433)
    }

    /**
     * The logger only starts writing when enable is true; otherwise AndroidLogger's default stays
     * disabled.
     */
    fun initialize(context: Context, log: Logger = AndroidLogger(), enable: Boolean = false) {
        MethodCollector.i(430)
        mLog = log
        mAppContext = context
        if (enable) {
            mLog.enable()
        }
        MethodCollector.o(430)
    }

    fun publishShortcuts(
        intentBuilder: ShortcutUpdateCallback,
        version: Long,
        itemList: List<ShortcutItem>,
        iconResId: Int,
        forceUpdate: Boolean,
    ) {
        MethodCollector.i(432)
        // The icon resource is set before init because init may build and publish the shortcuts
        // straight away.
        ShortcutPublisher(mAppContext, intentBuilder, version, itemList, forceUpdate).apply {
            setIconResId(iconResId)
            init()
        }

        MethodCollector.o(432)
    }
}
