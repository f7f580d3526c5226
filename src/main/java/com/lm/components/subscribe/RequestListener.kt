package com.lm.components.subscribe

import org.json.JSONObject

/**
 * type comes from NetRequest.resolveUrlType and is -1 when the URL matches no known path.
 */
interface RequestListener {

    /**
     * 请求成功的回调
     * @param type 请求接口的类型
     * @param data 返回的json中下面的内容：响应成功记录的数据。
     * {"data":{}}
     */
    fun onSuccess(type: Int, data: JSONObject?)

    /**
     * 请求失败的回调
     * @param type 请求接口的类型
     * @param data 返回的json中下面的内容：响应成功记录的数据。
     * {"data":{}}
     * @param errorMessage 错误描述：返回的json中下面的内容：失败的错误信息
     * {"errmsg":"错误信息"}
     */
    fun onFailure(type: Int, data: JSONObject?, errorMessage: String)
}
