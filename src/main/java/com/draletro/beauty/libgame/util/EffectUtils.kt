package com.draletro.beauty.libgame.util

import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * 录制特效的判断
 */
object EffectUtils {
    /**
     * 没有 id 或没有解压好的资源的特效不能用于录制
     */
    fun isEffectEmpty(effect: Effect): Boolean =
        effect.effectId.isNullOrEmpty() || effect.unzipPath.isNullOrEmpty()
}
