/*
 * Serves effect requests over HTTP. The URL is split into base and relative parts, and a client is
 * reused per base. The body stream is returned, or null with any exception message stored on the
 * request.
 */
package com.bytedance.effect.network

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.r
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

class RetrofitNetworkClient : com.ss.android.ugc.effectmanager.common.b.a_2 {
    /**
     * Keyed by base URL, so requests to the same base reuse one client instead of building
     * another.
     */
    private val retrofitCache = HashMap<String, r>()

    private fun getRetrofit(baseUrl: String): r {
        var retrofit = retrofitCache[baseUrl]
        if (retrofit == null) {
            retrofit = com.bytedance.ttnet.h.d_2.a(baseUrl, null, GsonConverterFactory.create())
            retrofitCache[baseUrl] = retrofit
        }
        return retrofit
    }

    override fun a(request: com.ss.android.ugc.effectmanager.common.EffectRequest): InputStream? {
        var result: InputStream? = null
        val mutableMap = mutableMapOf<String, String?>()
        try {
            // A null parse result throws here and ends in the catch below, returning null.
            val urlPair = UrlUtils.parseUrl(request.getUrl(), mutableMap)!!

            val api = getRetrofit(urlPair.first).u(EffectNetworkAPI::class.java)
            // Exact, case-sensitive match: "post" or a null method takes the GET branch.
            val call = if ("POST" == request.getHttpMethod()) {
                val paramsMap: Map<String, *>? = request.getParams()
                api.doPost(false, Integer.MAX_VALUE, urlPair.second, paramsMap!!)
            } else {
                api.doGet(false, Integer.MAX_VALUE, urlPair.second, mutableMap)
            }
            val response = call.akc()
            // A non-successful response returns null without setting an error message.
            if (response.isSuccessful()) {
                result = response.akK().`in`()
                request.setContentLength(response.akK().length())
            }
        } catch (e: IOException) {
            request.setErrorMsg(e.message)
        } catch (e: Exception) {
            request.setErrorMsg(e.message)
        }

        return result
    }
}
