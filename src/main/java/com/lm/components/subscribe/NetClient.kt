package com.lm.components.subscribe

import org.json.JSONObject

/**
 * NetRequest treats a null reply in the callback as ret -1.
 */
interface NetClient {
    /**
     * @param url 完整的请求地址
     * @param data postBody中的参数
     */
    fun post(url: String, data: JSONObject, callback: JsonCallback)
}
