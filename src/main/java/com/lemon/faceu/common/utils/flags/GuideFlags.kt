package com.lemon.faceu.common.utils.flags

/**
 * Guides shown in this process.
 */
object GuideFlags {
    /** The vip guide page has been opened. */
    var guideShown = false
}
