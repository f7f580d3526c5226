package com.mimenix.feedx.base.bean

/** An item together with what happened to it. */
interface UpdateItem {
    val updateInfo: UpdateInfo
    val item: BaseBean

    data class Simple(override val updateInfo: UpdateInfo, override val item: BaseBean) : UpdateItem
}
