/*
 * Keeps one process-wide record, in companion fields, of a locked resource the user picked.
 * selectResource records the id and lock info, and sets isUnlocked, only when EffectDataManager
 * knows the id and its lock info reports locked. isResourceSelected then checks that this id is
 * still the one stored for its detail type in SelectedFilterStorage. clear resets all three
 * fields.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import com.bytedance.effect.data.EffectLockParam
import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import kotlin.jvm.JvmStatic

class UnlockEffectManager {

    companion object Impl {
        @JvmStatic
        var resourceId: Long = 0

        @JvmStatic
        var resource: EffectLockParam? = null

        @JvmStatic
        var isUnlocked: Boolean = false

        /**
         * 指定的资源是否被选中
         */
        @JvmStatic
        fun isResourceSelected(): Boolean {
            if (resourceId == 0L) {
                return false
            }
            val selectedFilter = EffectDataManager.getEffectById(resourceId.toString())
            return if (selectedFilter != null) {
                val filterId = SelectedFilterStorage.getInstance().getFilterId(selectedFilter.detailType)
                // Example: with id 7 recorded under detail type 3, a slot that now holds 9 gives
                // false even though isUnlocked is true.
                resourceId == filterId && isUnlocked
            } else {
                false
            }
        }

        /**
         * 记录被锁定的指定资源
         */
        @JvmStatic
        fun selectResource(resourceId: Long) {
            if (resourceId == 0L) {
                return
            }
            val local = EffectDataManager.getEffectById(resourceId.toString())
            if (local == null) {
                return
            }
            // Effects with no lock info, or with lock info that is not locked, leave the previous
            // record untouched.
            val lockInfo = local.lockInfo ?: return
            if (lockInfo.isLocked()) {
                this.resourceId = resourceId
                resource = local.lockInfo
                isUnlocked = true
            }
        }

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
