/*
 * Adapts the passport component's HTTP client interface onto the app's network stack. GETs, form
 * requests and uploads go through the NetworkManagerWrapper singleton, while raw-body POSTs go
 * through NetworkContext. Each w<String> reply becomes a NetworkResponse carrying the requested
 * url, the status code, headers from toHeaderMap and the body from akK(). A null reply becomes
 * code -1 with no headers and an empty body, so these methods never return null.
 */
package com.draletro.beauty.passport

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.c.a_2
import com.bytedance.retrofit2.d.f
import com.bytedance.retrofit2.d.h
import com.bytedance.retrofit2.d.i
import com.bytedance.retrofit2.w
import com.lemon.faceu.common.network.HttpClient as NetworkManagerWrapper
import com.lm.components.network.NetworkContext
import com.lm.components.passport.model.Response as NetworkResponse
import com.lm.components.passport.api.HttpClient as NetworkProvider
import java.io.File
import java.io.IOException

class PassportNetwork : NetworkProvider {

    override fun getErrorCode(context: Context?, throwable: Throwable?): Int {
        MethodCollector.i(89471)
        // Only an HttpResponseException is mapped: status 503 gives -19 and any other status, such
        // as 404, gives -16. Every other throwable, including null, gives 0.
        val errorCode = if (throwable is HttpResponseException) {
            when (throwable.statusCode) {
                503 -> serviceUnavailableCode
                else -> defaultErrorCode
            }
        } else {
            0
        }
        MethodCollector.o(89471)
        return errorCode

    }

    /**
     * A null url is sent as an empty string, as in every request method here.
     */
    override fun doGet(type: Int, url: String?, headers: Map<String, String>?): NetworkResponse {
        MethodCollector.i(89472)
        val headerMap = copyMap(headers)
        val response: w<String>? = NetworkManagerWrapper.getInstance().
                requestWithMethod(type, url ?: "", true, headerMap)

        val result = if (response != null) {
            val code = response.code()
            val headers = toHeaderMap(response.akJ())
            val body = response.akK()
            NetworkResponse(url, code, headers, body)
        } else {
            NetworkResponse(url, -1, mutableMapOf(), "")
        }
        MethodCollector.o(89472)
        return result
    }

    /**
     * params are copied into jsonParam and passed to requestForm after an empty map, followed by
     * the copied headers.
     */
    override fun doRequest(type: Int, url: String?, params: Map<String, String>?,
                 headers: Map<String, String>?): NetworkResponse {
        MethodCollector.i(89473)
        val headerMap = copyMap(headers)
        val jsonParam = copyMap(params)
        val response: w<String>? = NetworkManagerWrapper.getInstance().
                requestForm(true, url
                ?: "", mutableMapOf(), jsonParam, headerMap, null, -1)
        val result = if (response != null) {
            val code = response.code()
            val headers = toHeaderMap(response.akJ())
            val body = response.akK()
            NetworkResponse(url, code, headers, body)
        } else {
            NetworkResponse(url, -1, mutableMapOf(), "")
        }
        MethodCollector.o(89473)
        return result
    }

    /**
     * Posts [body] as it is, typed by [contentType], with [params] on the query; a null body is
     * sent empty.
     */
    override fun doPost(type: Int, url: String?, params: Map<String, String>?, contentType: String?,
                        body: String?, headers: Map<String, String>?): NetworkResponse {
        // A mutable copy lets Content-Type be set without touching the caller's map. A non-null
        // contentType replaces any Content-Type key, but a differently cased key such as
        // content-type stays, because map keys are case-sensitive.
        val headerMap = copyMap(headers).toMutableMap()
        contentType?.let { headerMap["Content-Type"] = it }
        // toByteArray encodes the body with Kotlin's default charset, UTF-8.
        val response: w<String>? = NetworkContext.getInstance().postBytes(true, url ?: "",
                copyMap(params), (body ?: "").toByteArray(), headerMap, null, -1)
        return if (response != null) {
            NetworkResponse(url, response.code(), toHeaderMap(response.akJ()), response.akK())
        } else {
            NetworkResponse(url, -1, mutableMapOf(), "")
        }
    }

    @Throws(IOException::class)
    fun uploadFile(type: Int, url: String?, params: Map<String, String>?,
                  filedName: String?, filePath: String?,
                  headers: Map<String, String>?): NetworkResponse {
        MethodCollector.i(89474)
        // Text params and the file share one map keyed by part name, with each value wrapped with
        // i; when params is null the map starts empty.
        val jsonParam = params?.let {
            val map: MutableMap<String, h> = mutableMapOf()
            it.forEach { entry ->
                map[entry.key] = i(entry.value)
            }
            map
        } ?: mutableMapOf<String, h>()

        // Without a part name, the file goes under "file" followed by the current milliseconds; a
        // part name equal to a param key overwrites that param.
        val filePart = filedName ?: "file${System.currentTimeMillis()}"
        // A null filePath makes the File constructor throw NullPointerException before any request
        // is sent.
        jsonParam[filePart] = f(null, File(filePath))

        val response: w<String>? = NetworkManagerWrapper.getInstance()
                .uploadFiles(true, url
                ?: "", mutableMapOf(), jsonParam, copyMap(headers), null, -1)

        return if (response != null) {
            val code = response.code()
            val headers = toHeaderMap(response.akJ())
            val body = response.akK()
            NetworkResponse(url, code, headers, body)
        } else {
            NetworkResponse(url, -1, mutableMapOf(), "")
        }.also {
            MethodCollector.o(89474)
        }
    }

    /**
     * Returns a fresh map, empty for null input, so later changes to the caller's map cannot reach
     * the request.
     */
    private fun copyMap(map: Map<String, String>?): Map<String, String> {
        MethodCollector.i(89475)
        val newMap = mutableMapOf<String, String>()
        map?.forEach {
            newMap[it.key] = it.value
        }
        MethodCollector.o(89475)
        return newMap

    }

    /**
     * Each put overwrites the key, so with two Set-Cookie headers only the later value is kept.
     */
    private fun toHeaderMap(headerList: List<b_2>): MutableMap<String, String> {
        MethodCollector.i(89476)
        val map = mutableMapOf<String, String>()
        headerList.forEach {
            val key = it.name
            val value = it.value
            map[key] = value
        }
        MethodCollector.o(89476)
        return map
    }

    /**
     * A null interceptor is ignored; a non-null one is added to the config of the shared
     * NetworkManagerWrapper instance.
     */
    override fun setInterceptor(interceptor: a_2?) {
        MethodCollector.i(89470)
        interceptor?.let { NetworkManagerWrapper.getInstance().getNetConfig().addInterceptor(it) }
        MethodCollector.o(89470)
    }

    private val serviceUnavailableCode = -19 // 服务端维护

    private val defaultErrorCode = -16

}
