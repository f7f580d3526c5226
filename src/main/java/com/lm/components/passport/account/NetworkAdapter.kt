/*
 * Maps the INetWork calls onto the app's HttpClient. Each a overload turns its g header list into
 * a map, calls doGet, doRequest or doPost, and rebuilds the returned Response as an h. Exceptions
 * from the client pass straight through.
 */
package com.lm.components.passport.account

import android.content.Context
import com.bytedance.sdk.account.INetWork
import com.lm.components.passport.api.HttpClient
import com.lm.components.passport.model.Response
import com.ss.android.g
import com.ss.android.h

/**
 * @class NetworkAdapter
 *
 * 登入模組的網絡管理
 */
class NetworkAdapter(
    private val httpClient: HttpClient?
) : INetWork {
    @Throws(Exception::class)
    override fun a(
        serviceType: Int,
        path: String?,
        headers: MutableList<g>?
    ): h {
        // With no httpClient the call gives null, not an error. That null becomes an h with empty
        // url and body, status 0 and no headers.
        return (httpClient?.doGet(serviceType, path, headers.toHeaderMap())).toSdkResponse()
    }

    @Throws(Exception::class)
    override fun a(
        serviceType: Int,
        path: String?,
        params: Map<String, String>?,
        headers: MutableList<g>?
    ): h {
        return (httpClient?.doRequest(
            serviceType,
            path,
            params,
            headers.toHeaderMap()
        )).toSdkResponse()
    }

    @Throws(Exception::class)
    override fun a(
        serviceType: Int,
        path: String?,
        params: Map<String, String>?,
        type: String?,
        body: String?,
        headers: MutableList<g>?
    ): h {
        return (httpClient?.doPost(
            serviceType,
            path,
            params,
            type,
            body,
            headers.toHeaderMap()
        )).toSdkResponse()
    }

    override fun a(context: Context?, throwable: Throwable?): Int {
        // Gives 0 when no httpClient is set.
        return httpClient?.getErrorCode(context, throwable) ?: 0
    }

    /**
     * A later entry overwrites an earlier one with the same name, so two g entries named "Cookie"
     * keep only the last value. A null list gives an empty map.
     */
    private fun List<g>?.toHeaderMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        this?.forEach {
            map[it.name] = it.value
        }
        return map
    }

    private fun Map<String, String>?.toHeaderList(): List<g> {
        val list = mutableListOf<g>()
        this?.forEach {
            list.add(g(it.key, it.value))
        }
        return list
    }

    private fun Response?.toSdkResponse(): h {
        return h(
            this?.url.orEmpty(),
            this?.status ?: 0,
            this?.headers.toHeaderList(),
            this?.body.orEmpty()
        )
    }
}
