/*
 * Version constants; the string form joins the three numeric parts as 16.0.0.
 */
package com.ss.android.ugc.cut_android

object Metadata {
    const val CUT_VERSION_FIRST = 16
    const val CUT_VERSION_MIDDLE = 0
    const val CUT_VERSION_LAST = 0
    const val CUT_VERSION = "16.0.0"
}
