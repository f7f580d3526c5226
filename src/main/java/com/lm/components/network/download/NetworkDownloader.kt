/*
 * Runs a blocking download of a URL through the INetworkApi instance returned for its host, and
 * returns either the body stream (downloadStream) or the whole response (downloadResponse). Both
 * methods follow one flow: parse the URL into host, path and query map, copy the caller's headers,
 * build the downloadFile call, optionally start CDN connection-quality sampling, run the call,
 * then treat only status 200 with a body as success. Success is reported through
 * NetworkParams.monitorApiSample. A failure while handling the response fills in
 * BaseHttpRequestInfo timings and the remote IP, is reported through monitorApiError and is
 * rethrown. Once sampling has started, it is ended in finally on every exit.
 */
package com.lm.components.network.download

import com.bytedance.common.utility.l
import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.w
import com.bytedance.ttnet.TTNetInit
import com.lm.components.network.network.INetworkApi
import java.io.InputStream

/**
 * Holds no state, and the two public methods differ only in what they return on success, so a
 * change to the shared flow usually belongs in both.
 */
object NetworkDownloader {

    // Takes the remote address from the response headers, else from the exception message.
    private fun recordRemoteIp(info: BaseHttpRequestInfo<*>?, responseHeaders: List<b_2>?, e: Exception?) {
        // All failures here are swallowed, so recording the address never replaces the download's
        // own result or exception.
        try {
            var headerRemoteAddr: String? = null
            if (responseHeaders != null && responseHeaders.isNotEmpty()) {
                for (h in responseHeaders) {
                    // The match ignores case and the loop does not stop, so if several headers
                    // match, the last one wins.
                    if ("x-net-info.remoteaddr".equals(h.name, true)) {
                        headerRemoteAddr = h.value
                    }
                }
            }
            val candidate = if (l.isEmpty(headerRemoteAddr)) getHostAddress(e) ?: "" else headerRemoteAddr ?: ""
            // An empty candidate leaves any remoteIp already set untouched.
            if (l.isEmpty(candidate)) return
            if (info != null) {
                info.remoteIp = candidate
                // The request context, when present, gets the same address so both places agree.
                if (info.reqContext != null) info.reqContext.remoteIp = candidate
            }
        } catch (_: Throwable) { }
    }

    // The exception message carries the host address before the first '|'.
    private fun getHostAddress(e: Exception?): String {
        if (e == null) return ""
        try {
            // A message with no '|' gives one part and falls through to the empty result. A null
            // message throws here and is caught, which also gives an empty string.
            val parts = Regex("\\|").split(e.message!!, 0).toTypedArray()
            if (parts.size >= 2) return parts[0]
        } catch (_: Throwable) { }
        return ""
    }

    /**
     * Returns the open body stream for a 200 response, and the caller then owns it. Returns null
     * when the URL is empty or unparseable, when no API instance exists for the host, when the
     * context check fails or when there is no call or response. Throws for any other status or for
     * a 200 response without a body.
     */
    @Throws(Exception::class)
    fun downloadStream(url: String, requestHeaders: Map<String, String>?): InputStream? {
        if (l.isEmpty(url)) return null
        // This map is passed to parseUrl and then to downloadFile as the query map. It is linked,
        // so insertion order is kept.
        val queryParams = linkedMapOf<String, String>()
        val parsed = UrlUtils.parseUrl(url, queryParams) ?: return null
        val headerList: MutableList<b_2> = arrayListOf()
        if (requestHeaders != null && requestHeaders.isNotEmpty()) {
            for ((k, v) in requestHeaders) headerList.add(b_2(k, v))
        }
        // parsed.first picks the API instance, and parsed.second below becomes the request path.
        val host = parsed.first as String?
        val api = com.bytedance.ttnet.h.d_2.d(host, INetworkApi::class.java) ?: return null
        // Records whether sampling was started, so that finally ends it only in that case.
        var cqSampled = false
        try {
            val path = parsed.second as String
            val call = api.downloadFile(false, Int.MAX_VALUE, path, headerList, queryParams)

            val depend = TTNetInit.getTTNetDepend()
            // This returns null rather than throwing, after the call is built but before akc is
            // invoked on it.
            if (!com.bytedance.common.utility.k.Z(depend.context)) return null

            var logId: String? = null
            var info: BaseHttpRequestInfo<*>? = null
            var responseHeaders: MutableList<b_2>? = null
            // This start time serves both the elapsed time on success and the duration on error.
            val requestStart = System.currentTimeMillis()
            val sampler = NetworkParams.getCdnConnectionQualitySamplerHook()
            // Sampling is decided per URL by the optional hook; without a hook there is no
            // sampling.
            if (sampler != null && sampler.cdnShouldSampling(url)) {
                cqSampled = true
                com.bytedance.frameworks.baselib.network.a.b_2.aak().aap()
            }
            val resp: w<g>? = call?.akc()
            if (resp == null) {
                return null
            }
            // The value -1 means unset. It is assigned at the start of the try, so the catch below
            // normally sees a real time.
            var completeRead = -1L
            try {
                completeRead = System.currentTimeMillis()
                val rawRsp = resp.akI()
                val rawInfo = rawRsp.extraInfo
                // info stays null if the raw response carries no BaseHttpRequestInfo; in that case
                // the catch falls back to the call's request info.
                if (rawInfo is BaseHttpRequestInfo<*>) info = rawInfo
                val typedIn = resp.akK()
                // The stream is taken before the status check; a non-200 response closes it before
                // the exception is thrown.
                val input = typedIn?.`in`()
                responseHeaders = resp.akJ()
                // The log id is read before the status check, so both the success report and the
                // error report carry it.
                logId = com.bytedance.ttnet.h.d_2.j(responseHeaders, "X-TT-LOGID")
                recordRemoteIp(info, responseHeaders, null)
                val httpCode = resp.code()
                if (info != null) info!!.completeReadResponse = completeRead
                // Only status 200 counts as success. For example, 206 or 304 takes the last
                // branch, closes the stream and throws HttpResponseException.
                if (httpCode == 200 && typedIn != null) {
                    val elapsed = System.currentTimeMillis() - requestStart
                    NetworkParams.monitorApiSample(elapsed, requestStart, url, logId, info)
                    return input
                } else if (httpCode == 200 && typedIn == null) {
                    throw IllegalArgumentException("HTTP TypedInput may not be null")
                } else {
                    try { input?.close() } catch (_: Exception) { }
                    throw HttpResponseException(httpCode, "get url = $url exception")
                }
            } catch (e: Exception) {
                // Tried again for failures thrown before the log id was read; responseHeaders may
                // still be null at that point.
                if (l.isEmpty(logId)) logId = com.bytedance.ttnet.h.d_2.j(responseHeaders, "X-TT-LOGID")
                if (info == null && call is com.bytedance.retrofit2.m) {
                    val reqInfo = call.getRequestInfo()
                    if (reqInfo is BaseHttpRequestInfo<*>) info = reqInfo
                }
                if (call is com.bytedance.retrofit2.l) call.doCollect()
                // This time the exception is passed, so its message can supply the address when no
                // header did.
                recordRemoteIp(info, responseHeaders, e)
                val end = System.currentTimeMillis()
                if (info != null) {
                    // A time already recorded on the success path is kept; it is filled here only
                    // while still unset.
                    if (info!!.completeReadResponse <= 0) info!!.completeReadResponse = completeRead
                    info!!.requestEnd = end
                    // The failure message is stored under "ex" for the monitoring report.
                    if (info!!.extraInfo != null) info!!.extraInfo.put("ex", e.message)
                }
                NetworkParams.monitorApiError(end - requestStart, requestStart, url, logId, info, e)
                // Rethrown unchanged after reporting, so callers see the original exception type.
                throw e
            }
        } catch (e: Throwable) {
            // Exceptions pass through as they are. Other Throwables, such as Errors, become an
            // Exception carrying their message, which keeps the declared Exception contract.
            throw if (e is Exception) e else Exception(e.message, e.cause)
        } finally {
            // Reached on every exit once sampling began, including the early null returns and
            // thrown failures.
            if (cqSampled) com.bytedance.frameworks.baselib.network.a.b_2.aak().aaq()
        }
    }

    /**
     * Same flow as downloadStream, but on status 200 it returns the whole response, from which the
     * caller reads status, headers and body.
     */
    @Throws(Exception::class)
    fun downloadResponse(url: String, requestHeaders: Map<String, String>?): w<g>? {
        val isEmpty = l.isEmpty(url)
        if (isEmpty) return null
        val queryParams = linkedMapOf<String, String>()
        val parsed = UrlUtils.parseUrl(url, queryParams) ?: return null
        val headerList: MutableList<b_2> = arrayListOf()
        if (requestHeaders != null && requestHeaders.isNotEmpty()) {
            for ((k, v) in requestHeaders) headerList.add(b_2(k, v))
        }
        val host = parsed.first as String?
        val api = com.bytedance.ttnet.h.d_2.d(host, INetworkApi::class.java) ?: return null
        var cqSampled = false
        try {
            val path = parsed.second as String
            val call = api.downloadFile(false, Int.MAX_VALUE, path, headerList, queryParams)

            val depend = TTNetInit.getTTNetDepend()
            if (!com.bytedance.common.utility.k.Z(depend.context)) return null

            var logId: String? = null
            var info: BaseHttpRequestInfo<*>? = null
            var responseHeaders: MutableList<b_2>? = null
            val requestStart = System.currentTimeMillis()
            val sampler = NetworkParams.getCdnConnectionQualitySamplerHook()
            if (sampler != null && sampler.cdnShouldSampling(url)) {
                cqSampled = true
                com.bytedance.frameworks.baselib.network.a.b_2.aak().aap()
            }
            val resp: w<g>? = call?.akc()
            // A null response skips all monitoring and falls through to the null return below.
            if (resp != null) {
                var completeRead = -1L
                try {
                    completeRead = System.currentTimeMillis()
                    val rawRsp = resp.akI()
                    val rawInfo = rawRsp.extraInfo
                    if (rawInfo is BaseHttpRequestInfo<*>) info = rawInfo
                    val typedIn = resp.akK()
                    // The body stream is opened here; the caller reads the body from the
                    // returned response.
                    val input = typedIn?.`in`()
                    responseHeaders = resp.akJ()
                    logId = com.bytedance.ttnet.h.d_2.j(responseHeaders, "X-TT-LOGID")
                    recordRemoteIp(info, responseHeaders, null)
                    val httpCode = resp.code()
                    if (info != null) info!!.completeReadResponse = completeRead
                    if (httpCode == 200 && typedIn != null) {
                        val elapsed = System.currentTimeMillis() - requestStart
                        NetworkParams.monitorApiSample(elapsed, requestStart, url, logId, info)
                        return resp
                    } else if (httpCode == 200 && typedIn == null) {
                        throw IllegalArgumentException("HTTP TypedInput may not be null")
                    } else {
                        // Non-200 responses close the body stream opened above before throwing.
                        try { input?.close() } catch (_: Exception) { }
                        throw HttpResponseException(httpCode, "get url = $url exception")
                    }
                } catch (e: Exception) {
                    if (l.isEmpty(logId)) logId = com.bytedance.ttnet.h.d_2.j(responseHeaders, "X-TT-LOGID")
                    if (info == null && call is com.bytedance.retrofit2.m) {
                        val reqInfo = call.getRequestInfo()
                        if (reqInfo is BaseHttpRequestInfo<*>) info = reqInfo
                    }
                    if (call is com.bytedance.retrofit2.l) call.doCollect()
                    recordRemoteIp(info, responseHeaders, e)
                    val end = System.currentTimeMillis()
                    if (info != null) {
                        if (info!!.completeReadResponse <= 0) info!!.completeReadResponse = completeRead
                        info!!.requestEnd = end
                        if (info!!.extraInfo != null) info!!.extraInfo.put("ex", e.message)
                    }
                    NetworkParams.monitorApiError(end - requestStart, requestStart, url, logId, info, e)
                    throw e
                }
            }
            return null
        } catch (e: Throwable) {
            // As in downloadStream, a Throwable that is not an Exception is rewrapped so that only
            // Exceptions leave this method.
            val ex = if (e is Exception) e else Exception(e.message, e.cause)
            throw ex
        } finally {
            // Ends the sampling started above on every exit path.
            if (cqSampled) com.bytedance.frameworks.baselib.network.a.b_2.aak().aaq()
        }
    }
}
