package com.bytedance.sdk.bridge.model

import android.app.Activity
import com.bytedance.sdk.bridge.core.c_2

/**
 * Description:the context a bridge call runs in: the page's activity
 */
interface IBridgeContext {

    /**
     * Nullable: the page may no longer be attached to an Activity.
     */
    val activity: Activity?

    /** Sends a bridge method's result back to the page that called it. */
    fun callback(result: c_2)
}
