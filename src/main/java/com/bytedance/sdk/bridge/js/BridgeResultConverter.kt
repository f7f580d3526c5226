/*
 * Converts a synchronous bridge result into a new BridgeResult2 by copying its code, data and
 * message; every other field keeps its default.
 */
package com.bytedance.sdk.bridge.js

import com.bytedance.sdk.bridge.core.BridgeResult2
import com.bytedance.sdk.bytebridge.base.result.SyncResult

internal fun BridgeResult2.Companion.convertSyncResult(result: SyncResult): BridgeResult2 {
    return BridgeResult2().also {
        it.code = result.code
        it.data = result.data
        it.message = result.message
    }
}
