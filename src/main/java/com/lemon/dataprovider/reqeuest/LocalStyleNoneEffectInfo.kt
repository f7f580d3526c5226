/*
 * Builds the "none" style EffectInfo2 on first read, using origin-style icons and category 3.
 * Every later read returns that same object.
 */
package com.lemon.dataprovider.reqeuest

import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.liteinternational.R

/**
 * none 的 EffectInfo2
 */
object LocalStyleNoneEffectInfo {
    private var noneEffectInfo: EffectInfo2? = null

    val instance: EffectInfo2
        get() {
            if (null == noneEffectInfo) {
                // 不要改动该数值！
                noneEffectInfo = EffectInfo2(
                    5000000L.toString(), "", "",
                    15,
                    R.drawable.ic_style_origin_n,
                    R.drawable.ic_style_origin_sel, "", "default", -1
                )
                // These three settings sit inside the creation branch, so they are applied once to
                // the shared instance and not on every read.
                noneEffectInfo!!.updateCategory(3, true)
                noneEffectInfo!!.iconFullId = R.drawable.ic_style_origin_full_n
                noneEffectInfo!!.mediaIndex = R.drawable.ic_style_origin_sel
            }

            return noneEffectInfo!!
        }
}
