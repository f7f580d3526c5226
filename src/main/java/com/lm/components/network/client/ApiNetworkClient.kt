/*
 * Sends requests by splitting a full URL into a base (scheme, host, port) and a path with query,
 * getting an INetworkApi for that base from d_2.d, and calling doGet, doPost, postBody or
 * postDataStream on it. Every override shares splitUrl and toHeaderList and reads the encryption
 * flag from options.aqx. Three overrides return the response body as a String, and b returns the
 * raw bytes. Each method brackets its work with MethodCollector.i and o, using its own number.
 * Failures are rethrown as b_2 carrying the HTTP status code, or 0 when none is known, in every
 * override except the one that calls doGet.
 */
package com.lm.components.network.client

import android.net.Uri
import android.util.Pair
import com.bytedance.common.utility.b_2
import com.bytedance.common.utility.j
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.retrofit2.d.e
import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.d.h
import com.bytedance.ttnet.util.d_2
import com.lm.components.network.network.INetworkApi
import java.io.ByteArrayOutputStream
import java.io.InputStream

class ApiNetworkClient : j() {

    /**
     * Posts byteArray as a raw body to the path of urlStr and returns the response body cast to
     * String. The caller's headers map is changed: its exact "Content-Type" entry is removed and
     * used as the body's mime type. A map without that entry gives a null mime type.
     */
    @Throws(b_2::class)
    override fun a(urlStr: String, byteArray: ByteArray?,
                   headers: MutableMap<String, String>?, options: j.a_2?): kotlin.String? {
        MethodCollector.i(4273)
        try {
            val urlPair = splitUrl(urlStr)
            val host: kotlin.String = urlPair.first!!
            val path: kotlin.String = urlPair.second!!
            val api: INetworkApi = d_2.d(host, INetworkApi::class.java)
            var mimeType: kotlin.String? = null
            // The Content-Type header is sent as the body's mime type instead
            if (headers != null) {
                mimeType = headers["Content-Type"]
                headers.remove("Content-Type")
            }
            val list: List<com.bytedance.retrofit2.b.b_2> = toHeaderList(headers)
            // Null options mean no encryption flag is sent.
            val isEncryption: Boolean = if (options != null) options.aqx else false
            val response = api.postBody(isEncryption, -1, path!!, LinkedHashMap(), e(mimeType, byteArray) as h, list,
                    com.bytedance.ttnet.d.d_2())
            val body = response.akc().akK() as kotlin.String
            MethodCollector.o(4273)
            return body

        } catch (e: java.lang.Exception) {
            MethodCollector.o(4273)
            // HttpResponseException keeps its statusCode, and any other exception, including a
            // failed cast of the body, becomes b_2 with code 0. The o call above runs first so the
            // i/o pair stays balanced on failure.
            throw if (e is HttpResponseException) b_2(e.statusCode, e.message) else b_2(0, e.message)
        }
    }

    /**
     * Follows the same body-sending steps as the String variant, including removing Content-Type
     * from headers, but calls postDataStream. It passes a timestamp-suffixed string as the third
     * argument to e and drains the response stream into a byte array.
     */
    @Throws(b_2::class)
    override fun b(urlStr: String, byteArray: ByteArray, headers: MutableMap<String, String>?, options: j.a_2?): ByteArray? {
        MethodCollector.i(4274)
        var inputStream: InputStream? = null
        var output: ByteArrayOutputStream? = null
        try {
            val urlPair = splitUrl(urlStr)
            val host = urlPair.first
            val path = urlPair.second
            val api = d_2.d(host!!, INetworkApi::class.java)
            var mediaType: kotlin.String? = null
            if (headers != null) {
                mediaType = headers["Content-Type"]
                headers.remove("Content-Type")
            }
            val list: List<com.bytedance.retrofit2.b.b_2> = toHeaderList(headers)
            val isEncryption: Boolean = if (options != null) options.aqx else false
            val response = api.postDataStream(-1, path!!,
                    e(mediaType, byteArray,
                            "AppLog" + System.currentTimeMillis()) as h, list, isEncryption)
            val baseResponse = response.akc()
            inputStream = (baseResponse.akK() as g).`in`()
            output = ByteArrayOutputStream()
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1. Only the first len bytes of each
            // read are written, so a short final read of 300 bytes adds exactly 300.
            while (inputStream!!.read(buffer).also { len = it } != -1) output.write(buffer, 0, len)
            MethodCollector.o(4274)
            return output.toByteArray()
        } catch (e: java.lang.Exception) {
            MethodCollector.o(4274)
            throw if (e is HttpResponseException) b_2(e.statusCode, e.message) else b_2(0, e.message)
        } finally {
            // Both closes run whether the request succeeded or threw. A close failure is printed
            // and swallowed, so it never replaces the returned bytes or the b_2 being thrown.
            // Either stream is still null if the failure came before it was opened.
            try {
                if (inputStream != null) inputStream.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
            try {
                output?.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the path through doGet and returns the body. There is no catch here, so exceptions
     * from splitUrl, d_2.d or the call reach the caller unwrapped. Here headers is only read,
     * never changed.
     */
    @Throws(Exception::class)
    override fun a(urlStr: String, headers: Map<String, String?>?, options: j.a_2?): kotlin.String? {
        MethodCollector.i(4271)
        val urlPair = splitUrl(urlStr)
        val host = urlPair.first
        val path = urlPair.second
        val api = d_2.d(host!!,
                INetworkApi::class.java)
        val list: List<com.bytedance.retrofit2.b.b_2> = toHeaderList(headers)
        val isEncryption: Boolean = if (options != null) options.aqx else false
        val response = api.doGet(isEncryption, -1, path!!, LinkedHashMap(), list,
                com.bytedance.ttnet.d.d_2())
        val body: kotlin.String = response.akc().akK()
        MethodCollector.o(4271)
        return body

    }

    /**
     * Sends urlParams as the fields of doPost and returns the body as a String, wrapping failures
     * the same way as the body-posting variant.
     */
    @Throws(b_2::class)
    override fun a(urlStr: String, urlParams: List<Pair<kotlin.String, kotlin.String>>?,
                   headers: Map<String, String?>?, options: j.a_2?): kotlin.String? {
        MethodCollector.i(4272)
        try {
            val urlPair = splitUrl(urlStr)
            val host = urlPair.first
            val path = urlPair.second
            val api = d_2.d(host!!,
                    INetworkApi::class.java)
            val list: List<com.bytedance.retrofit2.b.b_2> = toHeaderList(headers)
            // LinkedHashMap keeps the order of urlParams. A repeated key keeps its first position
            // but takes the last value, so [(a,1),(b,2),(a,3)] sends a=3, b=2.
            val params: LinkedHashMap<kotlin.String, kotlin.String> = LinkedHashMap()
            if (urlParams != null) {
                for (pair in urlParams) {
                    params[pair.first] = pair.second
                }
            }
            val isEncryption: Boolean = if (options != null) options.aqx else false
            val response = api.doPost(isEncryption, -1, path!!, LinkedHashMap(),
                    params, list,
                    com.bytedance.ttnet.d.d_2())
            val body: kotlin.String = response.akc().akK()
            MethodCollector.o(4272)
            return body
        } catch (e: java.lang.Exception) {
            MethodCollector.o(4272)
            throw if (e is HttpResponseException) b_2(e.statusCode, e.message) else b_2(0, e.message)
        }
    }

    /**
     * Turns each map entry into one header object in the map's iteration order and passes null
     * values through unchanged. A null map gives an empty list, so callers never pass null on.
     */
    private fun toHeaderList(headers: Map<String, String?>?): List<com.bytedance.retrofit2.b.b_2> {
        MethodCollector.i(4269)
        val list: MutableList<com.bytedance.retrofit2.b.b_2> = java.util.ArrayList()
        if (headers != null) {
            for (e in headers.entries) {
                val key = e.key
                val value = e.value
                val header = com.bytedance.retrofit2.b.b_2(
                        key, value)
                list.add(header)
            }
        }
        MethodCollector.o(4269)
        return list
    }

    @Throws(Exception::class)
    private fun splitUrl(urlStr: String): Pair<kotlin.String?, kotlin.String?> {
        MethodCollector.i(4270)
        val uri = Uri.parse(urlStr)
        val baseBuilder = StringBuilder()
        val scheme = uri.scheme
        val host = uri.host
        val port = uri.port
        if (host != null) {
            if (scheme != null) {
                baseBuilder.append(scheme)
                baseBuilder.append("://")
            }
            baseBuilder.append(host)
            if (port > 0) {
                baseBuilder.append(':')
                baseBuilder.append(port)
            }
        }
        val base = baseBuilder.toString()
        val path = uri.path
        val query = uri.query
        MethodCollector.o(4270)
        // Without a query the path is returned alone, with no trailing '?'.
        return Pair(base, if (query == null) path else "$path?$query")
    }
}
