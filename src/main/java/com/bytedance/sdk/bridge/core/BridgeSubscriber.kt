/*
 * Holds a subscriber object, an active flag that defaults to true, and an optional Lifecycle.
 */
package com.bytedance.sdk.bridge.core

import androidx.lifecycle.Lifecycle

class BridgeSubscriber(val subscriber: Any, var isActive: Boolean = true, val lifecycle: Lifecycle? = null) {
}
