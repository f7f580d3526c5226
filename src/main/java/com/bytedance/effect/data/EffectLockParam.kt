/*
 * Holds the lock state and share-popup settings of one effect together with the raw JSON they were
 * read from. updateLocked changes the flag and rewrites that JSON so getParamStr stays in step
 * with isLocked, while the display fields stay fixed after construction.
 */
package com.bytedance.effect.data

import com.alibaba.fastjson.JSONObject

data class EffectLockParam(
    private var locked: Boolean,
    val type: Int,
    val popupIcon: String,
    val popupContent: String,
    val popupButtonWording: String,
    val thirdShareTitle: String,
    val thirdShareSubTitle: String,
    val thirdShareIcon: String,
    val thirdShareLink: String,
    private var paramStr: String,
    private val userUnlocked: Boolean
) {

    fun isLocked(): Boolean = locked

    fun getParamStr(): String = paramStr

    fun updateLocked(locked: Boolean) {
        this.locked = locked
        // Reparses the stored JSON, writes the new flag to is_locked and sets user_unlocked to
        // true whatever the argument, then keeps the reserialized text; the userUnlocked field is
        // not changed.
        JSONObject.parseObject(paramStr).apply {
            put("is_locked", this@EffectLockParam.locked)
            put("user_unlocked", true)
            paramStr = toJSONString()
        }
    }

    // paramStr and userUnlocked are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as EffectLockParam
        return type == other.type &&
            locked == other.locked &&
            popupIcon == other.popupIcon &&
            popupContent == other.popupContent &&
            popupButtonWording == other.popupButtonWording &&
            thirdShareTitle == other.thirdShareTitle &&
            thirdShareSubTitle == other.thirdShareSubTitle &&
            thirdShareIcon == other.thirdShareIcon &&
            thirdShareLink == other.thirdShareLink
    }

    /**
     * Mixes exactly the fields equals compares, using the usual multiply-by-31 step, so equal
     * objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + locked.hashCode()
        result = 31 * result + popupIcon.hashCode()
        result = 31 * result + popupContent.hashCode()
        result = 31 * result + popupButtonWording.hashCode()
        result = 31 * result + thirdShareTitle.hashCode()
        result = 31 * result + thirdShareSubTitle.hashCode()
        result = 31 * result + thirdShareIcon.hashCode()
        result = 31 * result + thirdShareLink.hashCode()
        return result
    }

    companion object
}
