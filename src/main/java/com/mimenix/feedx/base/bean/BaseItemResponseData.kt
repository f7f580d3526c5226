package com.mimenix.feedx.base.bean

/** The data of an answer that carries one item. */
abstract class BaseItemResponseData<T : BaseBean> {
    abstract val item: T
}
