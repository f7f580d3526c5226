/*
 * Filters effect items so that only music stickers pass, and only while disableMusic is false.
 * Null items and items without unzipInfo are always rejected.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.mc.preview.panel.module.base.adapter.ItemFilter
import com.lm.components.log.Logger

class MusicEffectDisableStrategy : ItemFilter {
    /**
     * Starts true, so no item is accepted until setDisableMusic(false) is called.
     */
    private var disableMusic = true
    override fun accept(item: EffectInfo2?): Boolean {
        val extraInfo = item?.unzipInfo

        extraInfo?.let {
            Logger.d("MusicEffectDisableStrategy", "isMusicSticker: ${it.isMusicSticker}, disable: ${disableMusic && it.isMusicSticker}")
            return !disableMusic && it.isMusicSticker
        }

        return false
    }

    fun setDisableMusic(flag: Boolean) {
        disableMusic = flag
    }
}
