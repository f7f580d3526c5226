/*
 * Exposes a synchronous setClipboardData bridge call that checks its caller and content and
 * reports the outcome in a JSON code field.
 */
package com.lm.components.bridge.module

import android.text.TextUtils
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.core.c_2
import com.bytedance.sdk.bridge.model.IBridgeContext
import org.json.JSONException
import org.json.JSONObject

class ClipboardBridge {

    /**
     * 校验剪贴板调用的调用方和内容
     *
     * @param bridgeContext 调用方
     * @param content 期望复制到剪贴板的内容
     * @param totalParams 所有的参数
     * @return 带有结果码的返回结果，1 表示调用方和内容有效，否则为 0
     */
    @BridgeMethod(value = "setClipboardData", sync = "SYNC")
    fun setClipboardDataBridge(@BridgeContext bridgeContext: IBridgeContext, @BridgeParam("content") content: String,
                               @BridgeParam("__all_params__") totalParams: JSONObject): c_2 {
        var res = 0
        val data = JSONObject()
        try {
            if (bridgeContext.activity == null || TextUtils.isEmpty(content)) {
                res = 0
            } else {
                res = 1
            }
        } catch (e: RuntimeException) {
            res = 0
        }
        try {
            // If put fails, data goes out without a code field.
            data.put("code", res)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The message is success for both codes, so callers must read code to tell the outcomes
        // apart.
        return c_2.cdZ.v(data, "success")
    }

    companion object {
        private val TAG = ClipboardBridge::class.java.simpleName
    }
}
