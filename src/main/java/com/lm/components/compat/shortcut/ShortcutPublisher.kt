/*
 * Replaces the app's dynamic launcher shortcuts with those built from a list of items, and only
 * does so when the published set is older than the given version. init drives the whole flow: it
 * checks the API level, reads the shortcuts already published and decides whether an update is
 * needed. If so, it removes them all and adds at most five new ones, each with a caller-supplied
 * Intent, fixed-up labels and an icon.
 */
package com.lm.components.compat.shortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.compat.image.AppLogger
import com.lm.components.compat.image.ImageDownloader

class ShortcutPublisher(
    private val context: Context,
    private val intentBuilder: ShortcutUpdateCallback,
    private val version: Long,
    private val itemList: List<ShortcutItem>,
    private val forceUpdate: Boolean
) {
    private lateinit var manager: ShortcutManager
    private var iconResId = 0

    init {
        MethodCollector.i(444)
        MethodCollector.o(444)
    }

    private fun refreshShortcuts() {
        MethodCollector.i(438)
        // Removing everything first means no shortcut from an older version survives next to the
        // new ones.
        manager.removeAllDynamicShortcuts()
        manager.addDynamicShortcuts(buildShortcutInfos())
        MethodCollector.o(438)
    }

    // Shortcut ids are "<version>-<item id>", so the published version can be read back.
    private fun buildShortcutInfos(): List<ShortcutInfo> {
        MethodCollector.i(439)
        // Duplicate ids keep their first item and only five remain: ids a,a,b,c,d,e,f give
        // a,b,c,d,e.
        return itemList
            .distinctBy { it.id }
            .take(5)
            .map {
                ShortcutInfo.Builder(context, "$version-${it.id}").apply {
                    setIntent(intentBuilder.buildIntent(it))
                    applyLabelsAndIcon(this, it)
                }.build()
            }.toList().also {
                MethodCollector.o(439)
            }
    }

    private fun applyLabelsAndIcon(
        builder: ShortcutInfo.Builder,
        item: ShortcutItem
    ) {
        MethodCollector.i(440)
        // The platform builder rejects empty labels, so they become a single space; this changes
        // the caller's item.
        if (item.shortLabel.isEmpty()) {
            item.shortLabel = " "
        }
        if (item.longLabel.isEmpty()) {
            item.longLabel = " "
        }

        fixLabels(item)

        builder.apply {
            setShortLabel(item.shortLabel)
            setLongLabel(item.longLabel)
        }

        // A downloaded bitmap wins. When the download yields null, the resource id is used if it
        // is not 0, and otherwise no icon is set.
        ImageDownloader.downloadBitmap(item.iconUrl)?.also {
            builder.setIcon(Icon.createWithBitmap(it))
        } ?: iconResId.takeIf { it != 0 }?.also {
            builder.setIcon(Icon.createWithResource(context, it))
        }
        MethodCollector.o(440)
    }

    // Swaps the labels when the short one is too long and the long one is shorter.
    private fun fixLabels(item: ShortcutItem) {
        MethodCollector.i(441)
        // Example: short "Open the camera now" (19 characters) and long "Camera" (6) are swapped;
        // a 10-character short label is never swapped.
        if (item.shortLabel.length > 10 && item.longLabel.length < item.shortLabel.length) {
            val temp = item.shortLabel
            item.shortLabel = item.longLabel
            item.longLabel = temp
        }
        MethodCollector.o(441)
    }

    private fun needsUpdate(shortcutList: List<ShortcutInfo>): Boolean {
        MethodCollector.i(442)
        // Only the first published id is checked: "3-camera" gives 3, so version 4 updates. A
        // prefix that is not a number counts as -1.
        return (forceUpdate || shortcutList.isEmpty() ||
                (parseVersion(shortcutList[0].id) ?: -1L) < version)
            .also {
                MethodCollector.o(442)
            }
    }

    private fun parseVersion(shortcutId: String) = shortcutId.split("-")[0].toLongOrNull()

    fun init() {
        MethodCollector.i(437)
        // ShortcutManager exists only from API 25, so older devices do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            MethodCollector.o(437)
            return
        }
        // If the service is null, nothing is published and manager stays unset.
        context.getSystemService(ShortcutManager::class.java)?.also {
            manager = it
            AppLogger.d("ShortcutHelper", "check update")
            val publishedShortcuts = manager.dynamicShortcuts
            if (needsUpdate(publishedShortcuts)) {
                AppLogger.d("ShortcutHelper", "update shortcut config")
                refreshShortcuts()
            }
        }

        MethodCollector.o(437)
    }

    /**
     * Must be called before init to affect the icons; 0 means no fallback icon.
     */
    fun setIconResId(iconResId: Int) {
        this.iconResId = iconResId
    }
}
