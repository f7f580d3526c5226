package com.bytedance.corecamera.debug

/**
 * Int to bool
 */
fun intToBoolean(value: Int): Boolean {
    // Any non-zero value counts as true, including -1.
    return value != 0
}
