package com.mimenix.feedx.base.bean

/** The data of an answer that carries a whole (unpaged) list. */
abstract class BaseListResponseData<T : BaseBean> {
    abstract val list: List<T>
}
