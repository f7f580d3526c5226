/*
 * Declares the network settings contract: an ignore list and replace rules checked against URL
 * strings, a JSON object holding bypass hosts, four string values filled from a common-params
 * JSON, debug and enabled flags, and a flag file in the app's files directory.
 */
package com.lm.components.network.config2

import android.content.Context
import com.bytedance.retrofit2.c.a_2
import org.json.JSONObject

interface NetConfig {
    fun removeOrAddIgnoreList(ignoreElement: String, isRemove: Boolean)

    fun isMatchedIgnoreUrl(url: String?): Boolean

    fun addInterceptor(interceptor: a_2)

    fun matchesReplace(key: String?): Boolean

    fun matchesReplaceAppendKey(key: String?): String

    fun isEnabled(): Boolean

    fun getBoeJson(): JSONObject

    fun addBypassHosts(hosts: List<String>)

    fun getAbVersion(): String

    fun getAbClient(): String

    fun getAbFlag(): String

    fun getAbFeature(): String

    /**
     * Despite its name this reports a Boolean: whether the flag file exists.
     */
    fun getFlagPath(context: Context): Boolean

    fun isDebug(): Boolean

    /** Takes the A/B fields from the app's common params JSON. */
    fun initCommonParams(commonParamsJson: String)

    fun setDebug(debug: Boolean)

    fun uploadDebug(json: String)

    fun writeTTNetBoeFileFlag(context: Context, create: Boolean)

    fun setEnableBoeBeforeConfig(enable: Boolean)
}
