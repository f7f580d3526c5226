/*
 * Pairs a subscriber object with one bridge method's info, plus an active flag (true by default)
 * and an optional Lifecycle.
 */
package com.bytedance.sdk.bridge.core

import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.bridge.BridgeMethodInfo

class BridgeSubscription(val subscriber: Any, val bridgeMethodInfo: BridgeMethodInfo, var isActive: Boolean = true, val lifecycle: Lifecycle? = null) {
}
