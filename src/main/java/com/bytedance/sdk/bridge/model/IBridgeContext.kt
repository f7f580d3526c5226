package com.bytedance.sdk.bridge.model

import android.app.Activity

/**
 * Description:the context a bridge call runs in: the page's activity
 */
interface IBridgeContext {

    /**
     * Nullable: the page may no longer be attached to an Activity.
     */
    val activity: Activity?
}
