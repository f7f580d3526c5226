/*
 * Contract for filling caller-supplied maps with subscriber classes by name, and SubscriberInfo by
 * class for one function.
 */
package com.bytedance.sdk.bytebridge.base.subscriber

import com.bytedance.sdk.bytebridge.base.model.SubscriberInfo

/**
 *  提供订阅者类和订阅者信息的索引
 */
interface SubscriberIndex {

    fun getSubscriberClassMap(map: MutableMap<String, Class<*>>)

    fun getSubscriberInfoMap(map: MutableMap<Class<*>, SubscriberInfo>, function: String)
}
