package com.lemon.faceu.common.utils

/**
 * Keys of camera settings kept in SysConfigStorage.
 */
enum class PreferenceKeys(private val id: Int) {
    /** The ratio grid id (GridStructHardCode) the ratio button stores, the key of CodeState.state; 3 when unset. */
    GRID_MODE(20300);

    fun getKey(): Int = id
}
