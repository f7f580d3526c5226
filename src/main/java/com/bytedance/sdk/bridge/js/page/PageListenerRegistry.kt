/*
 * Holds the on/off switch and the listener list that the dispatcher reads.
 */
package com.bytedance.sdk.bridge.js.page

/**
 * PageListener 注册表
 */
object PageListenerRegistry {

    var isEnabled: Boolean = false

    val listeners: List<PageListener> = ArrayList()
}
