package com.bytedance.util

/**
 * Logging sink behind Logger. It has no verbose level, so verbose goes to info.
 */
interface MetaType {
    fun debug(tag: String?, msg: String?)
    fun info(tag: String?, msg: String?)
    fun warning(tag: String?, msg: String?)
    fun error(tag: String?, msg: String?)
}
