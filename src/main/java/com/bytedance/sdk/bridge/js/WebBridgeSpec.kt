/*
 * Deprecated abstract declaration of bridge methods that a web page can call. Each BridgeMethod
 * annotation gives the name the page uses, and most also mark it public. The page visibility
 * methods receive the host through BridgeContext.
 */
package com.bytedance.sdk.bridge.js

import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.core.BridgeHost
import org.json.JSONObject

@Deprecated("")
internal abstract class WebBridgeSpec {

    @BridgeMethod(value = "close", privilege = "public")
    abstract fun close()

    @BridgeMethod(value = "setSwipeEnabled", privilege = "public")
    abstract fun setSwipeEnabled()

    @BridgeMethod(value = "setSwipeDisabled", privilege = "public")
    abstract fun setSwipeDisabled()

    @BridgeMethod(value = "onPageVisible", privilege = "public")
    abstract fun onPageVisible(@BridgeContext context: BridgeHost)

    @BridgeMethod(value = "onPageInvisible", privilege = "public")
    abstract fun onPageInvisible(@BridgeContext context: BridgeHost)

    /**
     * This is the only method with no explicit privilege; it receives the title parameter and,
     * through the __all_params__ key, a JSONObject.
     */
    @BridgeMethod(value = "setTitle")
    abstract fun setTitle(
        @BridgeParam("title") title: String,
        @BridgeParam(value = "__all_params__") allParams: JSONObject
    )

}
