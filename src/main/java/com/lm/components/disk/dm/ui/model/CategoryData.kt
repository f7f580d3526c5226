/*
 * Holds one cleanup category with its level, text and size for display.
 */
package com.lm.components.disk.dm.ui.model

import com.lm.components.disk.dm.model.policy.DeleteLevel

/**
 * 供UI展示的分类数据
 */
data class CategoryData(
    val level: DeleteLevel,
    val name: String,
    val description: String,
    val size: Long,
    val intent: String? = null
) {
    /**
     * True only when intent is non-null and non-empty.
     */
    val isDelegate: Boolean
        get() = (intent?.length ?: 0) > 0
}
