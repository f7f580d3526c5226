/*
 * Declares the HTTP calls the network component offers, in overloads that differ in which of
 * timeout, common parameters, headers and a cancel slot the caller controls. Short forms such as
 * simpleGet, postFormSync and the three *Async calls take only URL, data, timeout and, for async,
 * a listener. Argument order is not uniform: timeoutMs comes first in getString and
 * postJsonWithCallback and last elsewhere, and needCommonParams comes first in postForm, postBytes
 * and postMultipart. Downloads come in two shapes: downloadResponse returns a w<g>, downloadStream
 * a raw InputStream.
 */
package com.lm.components.network.network

import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.d.h
import com.bytedance.retrofit2.w
import org.json.JSONObject
import java.io.InputStream

/**
 * The requests the network component serves: synchronous calls return the response, or null when
 * none came; asynchronous ones answer through a [ResponseListener]. needCommonParams adds the
 * common parameters; a cancelables array gets the call's [Cancelable] at index 0.
 */
interface NetworkService {

    /**
     * Callback for the asynchronous calls, which get no return value; it reports either a failure
     * or a response.
     */
    interface ResponseListener<T> {
        /**
         * Both the exception and the body text are nullable, so handlers must check each before
         * use.
         */
        fun onFailure(e: Exception?, body: String?)

        /**
         * The response may be null.
         */
        fun onResponse(response: w<T>?)
    }

    /**
     * Only getString and postJsonWithCallback take the timeout as their first argument.
     */
    fun getString(timeoutMs: Int, url: String, needCommonParams: Boolean, requestHeaders: Map<String, String>?): w<String>?

    fun postJson(url: String, postParams: JSONObject, retryCount: Int): w<String>?

    fun postJson(url: String, postParams: JSONObject, needCommonParams: Boolean, requestHeaders: Map<String, String>?,
                 cancelables: Array<Cancelable?>?, timeoutMs: Int): w<String>?

    fun get(url: String, needCommonParams: Boolean, requestHeaders: Map<String, String>?, timeoutMs: Int): w<String>?

    fun simpleGet(url: String, timeoutMs: Int): w<String>?

    fun postForm(needCommonParams: Boolean, url: String, queryMap: Map<String, String>, fieldMap: Map<String, String>,
                 requestHeaders: Map<String, String>?, cancelables: Array<Cancelable?>?, timeoutMs: Int): w<String>?

    fun postBytes(needCommonParams: Boolean, url: String, queryMap: Map<String, String>, data: ByteArray,
                  requestHeaders: Map<String, String>?, cancelables: Array<Cancelable?>?, timeoutMs: Int): w<String>?

    fun postMultipart(needCommonParams: Boolean, url: String, queryMap: Map<String, String>, partMap: Map<String, h>,
                      requestHeaders: Map<String, String>?, cancelables: Array<Cancelable?>?, timeoutMs: Int): w<String>?

    fun postFormSync(url: String, fieldMap: Map<String, String>, timeoutMs: Int): w<String>?

    fun postJsonWithCallback(timeoutMs: Int, url: String, postParams: JSONObject, needCommonParams: Boolean,
                             requestHeaders: Map<String, String>?, cancelables: Array<Cancelable?>?, listener: ResponseListener<String>)

    /**
     * Unlike postJsonWithCallback, the async forms take no header map, no common-parameter flag
     * and no cancel slot.
     */
    fun getAsync(url: String, listener: ResponseListener<String>, timeoutMs: Int)

    fun postFormAsync(url: String, fieldMap: Map<String, String>, listener: ResponseListener<String>, timeoutMs: Int)

    fun postJsonAsync(url: String, postParams: JSONObject, listener: ResponseListener<String>, timeoutMs: Int)

    /**
     * Unlike the other calls, it requires a non-null header map; pass an empty map when there are
     * none.
     */
    fun downloadResponse(url: String, requestHeaders: Map<String, String>): w<g>?

    fun downloadStream(url: String, requestHeaders: Map<String, String>): InputStream?
}
