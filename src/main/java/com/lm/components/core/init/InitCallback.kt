/*
 * Lets a task ask the caller for common parameters and tell it when the task is done.
 */
package com.lm.components.core.init

interface InitCallback {
    // 填充公参
    fun putParams(params: MutableMap<String, String>)

    // 初始化结束
    fun onInitFinished()
}
