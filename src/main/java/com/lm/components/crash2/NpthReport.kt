package com.lm.components.crash2

/**
 * NpthManager calls this once at the end of init, with step set to sdk_npth_init.
 */
fun interface NpthReport {

    /**
     * 上报事件，key-value 类型只有 String
     *
     * @param eventName 事件名称
     * @param params 事件参数
     *
     */
    fun reportEvent(eventName: String, params: Map<String, String>)
}
