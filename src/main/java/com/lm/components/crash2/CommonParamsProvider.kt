/*
 * Supplies identity fields for crash reports and a common parameter map: the stored NpthConfig
 * fields with getExtraParams laid over them, so a duplicate key takes the extra value.
 */
package com.lm.components.crash2

abstract class CommonParamsProvider {

    fun getCommonParams(): Map<String, Any> {
        val extraParams = getExtraParams()
        return NpthManager.getNpthConfig().getCommonParams().apply {
            extraParams?.let { this.putAll(it) }
        }
    }

    abstract val patchInfo: List<String>?

    abstract val userId: Long

    abstract val pluginInfo: Map<String, Int>?

    abstract val sessionId: String

    abstract val deviceId: String

    abstract fun getExtraParams(): Map<String, Any>?
}
