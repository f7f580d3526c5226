package com.bytedance.sdk.bridge.core

import android.app.Activity

/**
 * Description:host & context
 */
interface BridgeHost {

    /**
     * Nullable: a host need not be attached to an Activity.
     */
    fun getActivity(): Activity?

    fun registerBridge(bridge: BridgeResult2)

    /** Sends a bridge method's result back to the page that called it. */
    fun callback(result: BridgeResult2)
}
