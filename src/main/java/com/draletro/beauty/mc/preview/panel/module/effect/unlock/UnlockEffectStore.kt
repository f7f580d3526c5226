/*
 * Holds the same three companion fields as UnlockEffectManager with no lookup logic. clear sets
 * isUnlocked false, drops the lock info and returns resourceId to 0.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import com.bytedance.effect.data.EffectLockParam
import kotlin.jvm.JvmStatic

class UnlockEffectStore {

    companion object Impl {
        @JvmStatic
        var resourceId: Long = 0L

        @JvmStatic
        var resource: EffectLockParam? = null

        @JvmStatic
        var isUnlocked: Boolean = false

        /**
         * 清除所有的选中滤镜和锁定滤镜的数据
         */
        @JvmStatic
        fun clear() {
            isUnlocked = false
            resource = null
            resourceId = 0
        }
    }
}
