/*
 * Tells a header row apart from a detail list row.
 */
package com.lm.components.disk.dm.ui.model

enum class DetailDataType {
    /**
     * 表头
     */
    HEADER,

    /**
     * 列表详情
     */
    ITEM
}
