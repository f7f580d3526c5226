/*
 * Sends GET, JSON, form, multipart and raw-body requests, and every method builds its request the
 * same way. UrlUtils.parseUrl splits the URL into a base URL, a path and query parameters, and
 * com.bytedance.ttnet.h.d_2.d supplies an INetworkApi for that base. The header map becomes a list
 * of b_2 pairs before the API method is called. Blocking variants run checkNotOnMainThread and
 * return the call's akc() result or null, while listener variants pass an e<String> to the call's
 * a() and route its a/b overrides to onFailure/onResponse. When a canceable array is given, slot 0
 * receives a Cancelable over the call before akc() or a() is invoked, and no state is kept between
 * requests.
 */
package com.lm.components.network.network

import android.os.Looper
import com.bytedance.common.utility.l
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.d.h
import com.bytedance.retrofit2.e
import com.bytedance.retrofit2.w
import com.bytedance.ttnet.d.d_2
import com.google.gson.JsonParser
import com.lm.components.network.Logger
import com.lm.components.network.NetworkContext
import org.json.JSONObject
import java.io.IOException

class NetworkServiceImpl {
    /**
     * Each call is logged first; it throws IllegalStateException only when the net config reports
     * debug and the current looper is the main looper, so in non-debug configs a main-thread call
     * passes through.
     */
    private fun checkNotOnMainThread() {
        val logger: Logger? = NetworkContext.getInstance().getLog()
        logger?.d("yxcore-yxnetwork-", "checkWorksThread")
        if (NetworkContext.getInstance().getNetConfig().isDebug() && Looper.getMainLooper() == Looper.myLooper()) {
            throw IllegalStateException("You mustn't do request in main thread")
        }
    }

    /**
     * Secure mode and no headers; the request is built by the four-argument overload below.
     */
    operator fun get(url: String, timeout: Int): w<String>? {
        return get(url, true, null, timeout)
    }

    /**
     * Blocking GET that returns null for an empty URL, when no API object is produced for the base
     * URL, or when akc() throws, because runCatching turns any exception into null through
     * getOrNull.
     */
    operator fun get(timeout: Int, url: String, isSecure: Boolean, headers: Map<String, String>?): w<String>? {
        checkNotOnMainThread()

        if (l.isEmpty(url)) {
            return null
        }

        // LinkedHashMap keeps whatever parseUrl adds in insertion order, so the query parameters
        // are passed on in that order.
        val queryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, queryMap)
        val baseUrl = urlRes.first
        val path = urlRes.second

        // The API is looked up on every call for this base URL; a null result makes the method
        // return null without sending anything.
        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        val realHeaders: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        // Each header entry becomes one b_2 in map iteration order; a null map yields an empty
        // list.
        headers?.forEach { realHeaders.add(com.bytedance.retrofit2.b.b_2(it.key, it.value)) }
        return api?.doGet(isSecure, timeout, path, queryMap, realHeaders, d_2())
                ?.runCatching {
                    akc()
                }
                ?.getOrNull()
    }

    operator fun get(
            url: String,
            isSecure: Boolean,
            headers: Map<String, String>?,
            timeout: Int
    ): w<String>? {
        return get(Integer.MAX_VALUE, url, isSecure, headers)
    }

    fun postJson(url: String, postParams: JSONObject, timeout: Int): w<String>? {
        return postJson(url, postParams, true, timeout)
    }

    /**
     * Passes null headers and a null canceable, so no Cancelable is published for this request.
     */
    fun postJson(url: String, postParams: JSONObject, isSecure: Boolean, timeout: Int): w<String>? {
        return postJson(url, postParams, isSecure, null, null, timeout)
    }

    /**
     * Asynchronous JSON POST with no main-thread check. An empty URL is reported to the listener
     * as a NullPointerException, and if no API object is produced, the listener is never called.
     */
    fun postJson(timeout: Int, url: String, postParams: JSONObject, isSecure: Boolean, headers: Map<String, String>?, canceable: Array<Cancelable?>?, listener: NetworkService.ResponseListener<String>) {
        if (l.isEmpty(url)) {
            listener.onFailure(NullPointerException("url is empty"), "url is Empty")
            return
        }

        // The org.json object is round-tripped through its string form into a Gson JsonObject,
        // which the API's postJson takes as its body. This happens before the URL is split, so a
        // Gson parse error reaches the caller instead of the listener.
        val postElement = JsonParser().parse(postParams.toString())
        val postBody = postElement.asJsonObject
        val queryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, queryMap)
        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.forEach { headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value)) }
        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        // A non-null canceable must have at least one slot, since set(0, …) overwrites slot 0. The
        // stored Cancelable reads and cancels this exact call, which lets the caller abort it
        // later.
        api?.postJson(isSecure, timeout, path, queryMap, postBody, headerList, d_2())
                ?.let { call ->
                    canceable?.set(0, object : Cancelable {
                        override val isCanceled: Boolean
                            get() = call.isCanceled

                        override fun cancel() {
                            call.cancel()
                        }
                    })

                    // The a override receives a Throwable, but onFailure takes an Exception. A
                    // non-Exception such as an Error is rewrapped into a new Exception with the
                    // same message and cause, so the original Throwable itself is not attached.
                    // For example, an Error with message m and cause c becomes Exception(m, c).
                    call.a(object : e<String> {
                        override fun a(call: b_2<String>, t: Throwable) {
                            listener.onFailure(
                                    if (t is Exception) t else Exception(t.message, t.cause),
                                    t.localizedMessage
                            )
                        }

                        override fun b(call: b_2<String>, response: w<String>) {
                            listener.onResponse(response)
                        }
                    })
                }
    }

    fun postJson(url: String, postParams: JSONObject, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        return postJson(Integer.MAX_VALUE, url, postParams, true, listener)
    }

    fun postJson(timeout: Int, url: String, postParams: JSONObject, isSecure: Boolean, listener: NetworkService.ResponseListener<String>) {
        return postJson(timeout, url, postParams, isSecure, null, null, listener)
    }

    /**
     * Blocking JSON POST. The Cancelable is published before akc() runs, so another thread can
     * cancel the call while it is in flight, and any exception from akc() is swallowed by
     * runCatching and yields null.
     */
    fun postJson(url: String, postParams: JSONObject, isSecure: Boolean, headers: MutableMap<String, String>?, canceable: Array<Cancelable?>?, timeout: Int): w<String>? {
        checkNotOnMainThread()

        if (l.isEmpty(url)) {
            return null
        }

        val postElement = JsonParser().parse(postParams.toString())
        val postBody = postElement.asJsonObject
        val queryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, queryMap)
        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.forEach { headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value)) }
        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        return api?.postJson(isSecure, timeout, path, queryMap, postBody, headerList, d_2())?.let { call ->
            canceable?.set(0, object : Cancelable {
                override val isCanceled: Boolean
                    get() = call.isCanceled

                override fun cancel() {
                    call.cancel()
                }
            })

            call.runCatching { akc() }.getOrNull()
        }
    }

    fun postForm(url: String, fieldMap: Map<String, String>, timeout: Int): w<String>? {
        return postForm(true, url, fieldMap, timeout)
    }

    fun postForm(url: String, fieldMap: Map<String, String>, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        return postForm(true, url, fieldMap, listener, timeout)
    }

    /**
     * Starts with fresh empty query and header maps, so only the URL's own query parameters and no
     * extra headers are sent.
     */
    fun postForm(isSecure: Boolean, url: String, fieldMap: Map<String, String>, timeout: Int): w<String>? {
        return postForm(isSecure, url, LinkedHashMap(), fieldMap, LinkedHashMap(), null, timeout)
    }

    fun postForm(isSecure: Boolean, url: String, fieldMap: Map<String, String>, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        return postForm(isSecure, url, LinkedHashMap(), fieldMap, LinkedHashMap(), null, listener, timeout)
    }

    /**
     * Blocking form POST that mutates the caller's queryMap. akc() is called without runCatching,
     * so its exceptions leave this method, unlike in the blocking GET and JSON variants.
     */
    fun postForm(isSecure: Boolean, url: String, queryMap: MutableMap<String, String>, fieldMap: Map<String, String>, headers: MutableMap<String, String>?, canceable: Array<Cancelable?>?, timeout: Int): w<String>? {
        checkNotOnMainThread()

        if (l.isEmpty(url)) {
            return null
        }

        val newQueryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, newQueryMap)

        // Parameters that parseUrl placed in newQueryMap are copied over the caller's queryMap, so
        // a URL key replaces a caller value. For example, if parseUrl yields {k=1} and queryMap is
        // {k=0, m=2}, the request carries {k=1, m=2}.
        newQueryMap.forEach { (k, v) ->
            queryMap[k] = v
        }

        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.forEach { headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value)) }

        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)

        return api?.run {
            // fieldMap is passed to NetworkParams.putCommonParams with true before doPost, and
            // that same map object is then sent as the form fields.
            NetworkParams.putCommonParams(fieldMap, true)

            doPost(isSecure, timeout, path, queryMap, fieldMap, headerList, d_2()).let { call ->

                canceable?.set(0, object : Cancelable {
                    override val isCanceled: Boolean
                        get() = call.isCanceled

                    override fun cancel() {
                        call.cancel()
                    }
                })

                call.akc()
            }
        }
    }

    /**
     * Uses the same URL parsing and query merging as the blocking form post but has no main-thread
     * check. Results arrive through the listener, which is not called when no API object is
     * produced.
     */
    fun postForm(isSecure: Boolean, url: String, queryMap: MutableMap<String, String>, fieldMap: Map<String, String>, headers: MutableMap<String, String>?, canceable: Array<Cancelable?>?, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        if (l.isEmpty(url)) {
            listener.onFailure(NullPointerException("url is empty"), "url is Empty")
            return
        }

        val newQueryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, newQueryMap)

        newQueryMap.forEach { (k, v) ->
            queryMap[k] = v
        }

        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.forEach {
            headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value))
        }

        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        api?.run {
            NetworkParams.putCommonParams(fieldMap, true)

            doPost(isSecure, timeout, path, queryMap, fieldMap, headerList, d_2()).let { call ->
                canceable?.set(0, object : Cancelable {
                    override val isCanceled: Boolean
                        get() = call.isCanceled

                    override fun cancel() {
                        call.cancel()
                    }
                })

                call.a(object : e<String> {
                    override fun a(call: b_2<String>, t: Throwable) {
                        listener.onFailure(if (t is Exception) t else Exception(t.message, t.cause), t.localizedMessage)
                    }

                    override fun b(call: b_2<String>, response: w<String>) {
                        listener.onResponse(response)
                    }
                })
            }
        }
    }

    @Throws(IOException::class)
    fun postMultiPart(isSecure: Boolean, url: String, queryMap: MutableMap<String, String>, partMap: MutableMap<String, h>, headers: Map<String, String>?, canceable: Array<Cancelable?>?, timeout: Int): w<String>? {
        checkNotOnMainThread()

        if (l.isEmpty(url)) {
            return null
        }

        val newQueryMap: MutableMap<String, String> = LinkedHashMap()
        // parseUrl receives the caller's queryMap directly, so parameters from the URL are written
        // into that map.
        val urlRes = UrlUtils.parseUrl(url, queryMap)

        newQueryMap.forEach { (k, v) ->
            queryMap[k] = v
        }

        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.forEach { headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value)) }
        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        return api?.run {
            postMultiPart(isSecure, timeout, path, queryMap, partMap, headerList, d_2()).let { call ->
                canceable?.set(0, object : Cancelable {
                    override val isCanceled: Boolean
                        get() = call.isCanceled

                    override fun cancel() {
                        call.cancel()
                    }
                })
                call.akc()
            }
        }
    }

    /**
     * Blocking raw-body POST: data is sent unchanged as the body, and as in postMultiPart,
     * parseUrl writes the URL's parameters straight into the caller's queryMap.
     */
    fun postBody(isSecure: Boolean, url: String, queryMap: MutableMap<String, String>, data: ByteArray, headers: Map<String, String>?, canceable: Array<Cancelable?>?, timeout: Int): w<String>? {
        checkNotOnMainThread()

        if (l.isEmpty(url)) {
            return null
        }

        val newQueryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, queryMap)
        newQueryMap.forEach { (k, v) ->
            queryMap[k] = v
        }

        val baseUrl = urlRes.first
        val path = urlRes.second

        val headerList: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        // The Content-Type header is carried by the body instead of the header list
        var contentType: String? = null
        headers?.forEach {
            // The key match is exact and case-sensitive, so a header named content-type stays in
            // the header list. With no match, contentType is still null when the body is built.
            if (it.key == "Content-Type") {
                contentType = it.value
            } else {
                headerList.add(com.bytedance.retrofit2.b.b_2(it.key, it.value))
            }
        }
        val body = com.bytedance.retrofit2.d.e(contentType, data)
        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        return api?.run {
            postBody(isSecure, timeout, path, queryMap, body, headerList, d_2()).let { call ->
                canceable?.set(0, object : Cancelable {
                    override val isCanceled: Boolean
                        get() = call.isCanceled

                    override fun cancel() {
                        call.cancel()
                    }
                })
                call.akc()
            }
        }


    }

    fun get(url: String, isSecure: Boolean, headers: Map<String, String>?, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        get(Integer.MAX_VALUE, url, isSecure, headers, listener)
    }

    /**
     * Has no main-thread check and exposes no Cancelable; the callback goes to the call's a()
     * right after doGet returns.
     */
    fun get(timeout: Int, url: String, isSecure: Boolean, headers: Map<String, String>?, listener: NetworkService.ResponseListener<String>) {

        // An empty URL is reported through the listener before any request is built.
        if (l.isEmpty(url)) {
            listener.onFailure(NullPointerException("url is empty"), "url is Empty")
            return
        }

        val queryMap: MutableMap<String, String> = LinkedHashMap()
        val urlRes = UrlUtils.parseUrl(url, queryMap)
        val baseUrl = urlRes.first
        val path = urlRes.second

        val api = com.bytedance.ttnet.h.d_2.d(baseUrl, INetworkApi::class.java)
        val realHeaders: MutableList<com.bytedance.retrofit2.b.b_2> = ArrayList()
        headers?.run {
            forEach {
                realHeaders.add(com.bytedance.retrofit2.b.b_2(it.key, it.value))
            }
        }
        api?.run {
            // The a override forwards failures to onFailure with the same Exception rewrapping as
            // the JSON and form listeners, and the b override forwards the response to onResponse
            // unchanged.
            doGet(isSecure, timeout, path, queryMap, realHeaders, d_2()).a(object : e<String> {
                override fun a(call: b_2<String>, t: Throwable) {
                    listener.onFailure(if (t is Exception) t else Exception(t.message, t.cause), t.localizedMessage)
                }

                override fun b(call: b_2<String>, response: w<String>) {
                    listener.onResponse(response)
                }
            })
        }
    }

    /**
     * Secure mode and no headers; the five-argument listener overload below builds the request.
     */
    fun get(url: String, listener: NetworkService.ResponseListener<String>, timeout: Int) {
        return get(url, true, null, listener, timeout)
    }
}
