package com.lemon.faceu.common.utils

/**
 * Keys of camera settings kept in SysConfigStorage.
 */
enum class PreferenceKeys(private val id: Int) {
    /** The grid (multi-shot layout) id; 3 when unset. */
    GRID_MODE(20301);

    fun getKey(): Int = id
}
