package com.draletro.beauty.data

/**
 * Swaps a stored filter id for another one. No filter type has a replacement, so every stored id
 * stays.
 */
object EffectIdChecker {

    fun shouldReplace(filterType: Int, effectId: Long?): Boolean {
        return false
    }

    /**
     * Only asked after shouldReplace, which never holds.
     */
    fun getReplacementId(filterType: Int): Long? {
        return null
    }
}
