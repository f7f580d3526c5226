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
}
