/*
 * Chooses which brand tip to show from a list of beauty items and remembers the last one shown.
 * The last id, the tip info and the day of the year are restored from system storage at first use.
 * pickTip returns the first item with a non-empty extra unless that same tip and id were already
 * recorded today. recordShow updates both memory and storage.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lm.components.log.Logger
import java.util.Calendar

object BrandTipManager {
    var lastShowId: Long = 0
        private set
    private var lastShowInfo: String = ""
    var lastShowTip: String = ""
        private set
    private var showDay = -1
    private var hasShown = false
    var isShowing = false

    init {
        lastShowId = SysConfigStorage.getInstance().getLong("BRAND_TIP_LAST_SHOW_ID", 0)
        lastShowInfo = SysConfigStorage.getInstance().getString("BRAND_TIP_LAST_SHOW_INFO", "")
        // The shown tip text is not persisted, so it is empty after every process start.
        lastShowTip = ""
        // The -1 default never equals a day of the year, so nothing counts as shown today until
        // recordShow runs.
        showDay = SysConfigStorage.getInstance().getInt("DAY_OF_SHOW_BRAND_TIP", -1)
    }

    private fun isShownToday(): Boolean {
        // Only the day of the year is compared, so a tip shown on day 40 last year counts as shown
        // today on day 40 this year.
        return showDay == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    }

    fun recordShow(id: Long, info: String, tip: String) {
        hasShown = true
        showDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        SysConfigStorage.getInstance()
            .setInt(
                "DAY_OF_SHOW_BRAND_TIP",
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            )
        SysConfigStorage.getInstance().setString("BRAND_TIP_LAST_SHOW_INFO", info)
        SysConfigStorage.getInstance().setLong("BRAND_TIP_LAST_SHOW_ID", id)
        lastShowId = id
        lastShowInfo = info
        lastShowTip = tip
    }

    fun pickTip(list: List<BeautyItem?>?): Pair<Long?, String>? {
        list?.forEach {
            val tip = it?.getExtra()
            val id = it?.getEffectId()
            if (!tip.isNullOrEmpty()) {
                // Only the first item with a tip is considered. If it was already shown today, the
                // result is null and later items are not checked.
                if (isShownToday() && tip == lastShowInfo && lastShowId == id) return null
                return Pair(id, tip)
            }
        }
        return null
    }

    fun log(tip: String) {
        Logger.d("BrandTipManager", tip)
    }
}
