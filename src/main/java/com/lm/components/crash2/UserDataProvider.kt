/*
 * Per-category source of string key-value data attached to crash reports.
 */
package com.lm.components.crash2

/**
 * 按崩溃类型提供附加的用户数据
 */
fun interface UserDataProvider {
    fun collectUserData(type: CrashCategory): Map<out String, String>
}
