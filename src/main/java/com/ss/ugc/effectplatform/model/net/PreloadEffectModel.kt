/*
 * Identifies a preload entry by effect id and md5; two entries are equal only when both strings
 * match.
 */
package com.ss.ugc.effectplatform.model.net

class PreloadEffectModel(val effect_id: String, val md5: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals one of this class.
        if (other == null || javaClass != other.javaClass) return false

        other as PreloadEffectModel

        if (effect_id != other.effect_id) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * effect_id.hashCode() + md5.hashCode()
    }
}
