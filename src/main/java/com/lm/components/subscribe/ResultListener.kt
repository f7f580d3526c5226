package com.lm.components.subscribe

/**
 * 订阅结果监听
 */
interface ResultListener {
    /**
     * @param result 订阅结果
     */
    fun onResult(result: Int)
}
