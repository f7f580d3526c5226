/*
 * Account API facade that implements seven account interfaces by holding one delegate per area,
 * each fetched once in the constructor from its class's shared instance. The two methods shown
 * both forward their arguments unchanged to the core delegate and return nothing themselves. Every
 * body is bracketed by a MethodCollector.i call and a MethodCollector.o call that use the same
 * number.
 */
package com.bytedance.sdk.account.api

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.account.BDAccountExtraApiImpl
import com.bytedance.sdk.account.BDAccountSpecialApiImpl
import com.bytedance.sdk.account.IBDAccountExtraApi
import com.bytedance.sdk.account.IBDAccountSpecialApi
import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.call.LogoutApiResponse
import com.bytedance.sdk.account.api.callback.GetAccountInfoCallback
import com.bytedance.sdk.account.impl.BDAccountAPIV3Impl
import com.bytedance.sdk.account.impl.BDAccountCoreApiImpl
import com.bytedance.sdk.account.impl.BDAccountVcdApiImpl
import com.bytedance.sdk.account.legacy.BDAccountLegacyApiImpl
import com.bytedance.sdk.account.legacy.IBDAccountLegacyApi

internal class BDAccountAPIV2Impl : IBDAccountExtraApi, IBDAccountSpecialApi, IBDAccountAPI,
    IBDAccountAPIV3, IBDAccountCoreApi, IBDAccountVcdApi, IBDAccountLegacyApi {

    private val coreApi: IBDAccountCoreApi

    private val extraApi: IBDAccountExtraApi

    private val specialApi: IBDAccountSpecialApi

    private val legacyApi: IBDAccountLegacyApi

    /**
     * Typed as the concrete BDAccountVcdApiImpl class, unlike the other delegates, which are held
     * through their interfaces.
     */
    private val vcdApi: BDAccountVcdApiImpl

    private val apiV3: IBDAccountAPIV3

    init {
        // The entry marker comes before the delegate lookups and the exit marker after them, so
        // all six lookups fall between the pair.
        MethodCollector.i(30235)
        // Every delegate comes from its class's shared-instance accessor, so all facades share
        // the same underlying API objects.
        apiV3 = BDAccountAPIV3Impl.instance()
        coreApi = BDAccountCoreApiImpl.getInstance()
        extraApi = BDAccountExtraApiImpl.instance()
        legacyApi = BDAccountLegacyApiImpl.instance()
        specialApi = BDAccountSpecialApiImpl.instance()
        vcdApi = BDAccountVcdApiImpl.instance()
        MethodCollector.o(30235)
    }

    override fun getAccountInfo(key: String?, callback: GetAccountInfoCallback?) {
        MethodCollector.i(30236)
        // The key and callback go to the core delegate as received, nulls included; any account
        // info reaches the caller through the callback.
        coreApi.getAccountInfo(key, callback)
        MethodCollector.o(30236)
    }

    override fun logout(key: String?, map: Map<Any, Any>?, call: AbsApiCall<LogoutApiResponse>?) {
        MethodCollector.i(30237)
        // The key, map and call object are passed to the core delegate unchanged; any logout
        // response is delivered through call.
        coreApi.logout(key, map, call)
        MethodCollector.o(30237)
    }
}
