package com.draletro.beauty.shootsamecamera.style.data

import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.draletro.beauty.event.base.BaseEvent

/**
 * Outcome of a style unlock. id is always the fixed string "UnlockStyleEvent".
 */
class UnlockStyleEvent(
    /**
     * 解锁是否成功
     */
    val success: Boolean,
    /** The unlocked draft's package; null when the unlock failed. */
    val creatorStyle: StyleEditPackageInfo?,
    val extras: MutableMap<String, String>?
) : BaseEvent() {

    override fun getId(): String = "UnlockStyleEvent"

    companion object
}
