/*
 * Gson upload body pairing a uid with the operation list; its fields are private, so outside code
 * reaches them only through serialization.
 */
package com.lemon.dataprovider.style.operate.request

import com.google.gson.annotations.SerializedName
import com.lemon.dataprovider.style.operate.bean.OperateBean

data class OperateReq (
        @SerializedName("uid")
        private val uid: String = "",
        @SerializedName("operation_list")
        private val operationList: List<OperateBean> = ArrayList()
)
