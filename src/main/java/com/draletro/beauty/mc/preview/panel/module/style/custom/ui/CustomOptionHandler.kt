/*
 * Actions the option dialog forwards, one per button: modify, rename, copy and delete.
 */
package com.draletro.beauty.mc.preview.panel.module.style.custom.ui

interface CustomOptionHandler {
    /**
     * 修改
     */
    fun onModify()

    /**
     * 重命名
     */
    fun onRename()

    /**
     * 复制
     */
    fun onCopy()

    /**
     * 删除
     */
    fun onDelete()
}
