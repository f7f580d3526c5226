/*
 * Gson-mapped favourite operation; id and type are var because FavSyncJob rewrites them before
 * upload, filling a zero type and swapping in download URLs.
 */
package com.lemon.dataprovider.style.operate.bean

import com.google.gson.annotations.SerializedName

data class OperateBean(
        /**
         * 资源ID
         */
        @SerializedName("id")
        var id: String = "",

        /**
         * 资源类别
         */
        @SerializedName("item_type")
        var type: Int = 0,

        /**
         * 1.添加 2.取消
         */
        @SerializedName("operation_type")
        val operationType: Int = 0
)
