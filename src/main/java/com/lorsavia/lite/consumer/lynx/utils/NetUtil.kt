package com.lorsavia.lite.consumer.lynx.utils

/**
 * Requests of the Lynx pages' own services. No Lynx message service runs in this build, so the
 * shoot-same inbox never holds unread messages.
 */
object NetUtil {

    /** Unread shoot-same messages of the logged-in user. */
    fun getMessageCount(): Int = 0
}
