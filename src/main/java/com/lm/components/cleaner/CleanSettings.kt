/*
 * Tells a file cleaner whether cleaning is switched on.
 */
package com.lm.components.cleaner

interface CleanSettings {
    /**
     * 是否启用
     */
    fun isEnabled(): Boolean
}
