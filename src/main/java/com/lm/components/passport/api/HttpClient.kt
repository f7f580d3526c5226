/*
 * App-supplied transport that NetworkAdapter calls. It offers GET, a request with params, and POST
 * with a content type and body. Each takes headers as a name-to-value map and returns a Response.
 * getErrorCode turns a failure into an int, and any exception thrown goes through NetworkAdapter
 * unchanged.
 */
package com.lm.components.passport.api

import android.content.Context
import com.bytedance.retrofit2.c.a_2
import com.lm.components.passport.model.Response

interface HttpClient {
    fun setInterceptor(interceptor: a_2?)

    fun getErrorCode(context: Context?, throwable: Throwable?): Int

    @Throws(Exception::class)
    fun doGet(
        serviceType: Int,
        url: String?,
        headers: Map<String, String>?
    ): Response

    @Throws(Exception::class)
    fun doRequest(
        serviceType: Int,
        url: String?,
        params: Map<String, String>?,
        headers: Map<String, String>?
    ): Response

    @Throws(Exception::class)
    fun doPost(
        serviceType: Int,
        url: String?,
        params: Map<String, String>?,
        type: String?,
        body: String?,
        headers: Map<String, String>?
    ): Response
}
