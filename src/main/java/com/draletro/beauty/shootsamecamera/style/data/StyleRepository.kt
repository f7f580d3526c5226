/*
 * Runs one HTTP request described by a StyleRequest on the IO dispatcher and turns the outcome
 * into a StyleResponse. fetchSuspend never throws to its caller, because an empty URL, an unknown
 * method or an unexpected error all yield defaultResponse. fetch is the callback form: it launches
 * fetchSuspend in GlobalScope and calls the listener on an IO thread, not the main thread.
 */
package com.draletro.beauty.shootsamecamera.style.data

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.lemon.faceu.common.network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object StyleRepository {

    /**
     * Fallback result with code 0; the same instance is returned on every non-HTTP failure path.
     */
    val defaultResponse = StyleResponse(0)

    suspend fun fetchSuspend(request: StyleRequest): StyleResponse {
        return withContext(Dispatchers.IO) {
            val response = if (request.url.isNotEmpty()) {
                com.bytedance.common.utility.j.a_2().aqx = true
                val header = mapOf("Content-Type" to "application/json; charset=utf-8")
                try {
                    // Matching is exact and case-sensitive, so "post" gets defaultResponse; POST
                    // sends the bytes of params' toString (or a null body), while GET sends only
                    // the URL.
                    when (request.method) {
                        "POST" ->
                            StyleResponse(
                                1,
                                200,
                                HttpClient.getInstance().postBytes(request.url, request.params?.toString()?.toByteArray(), header)
                            )
                        "GET" ->
                            StyleResponse(
                                1,
                                200,
                                HttpClient.getInstance().getStringWithParams(request.url, header)
                            )
                        else -> defaultResponse
                    }
                } catch (e: HttpResponseException) {
                    // An HTTP error keeps its status code and message, unlike the catch below.
                    StyleResponse(0, e.statusCode, e.message)
                } catch (t: Throwable) {
                    defaultResponse
                }
            } else {
                defaultResponse
            }
            return@withContext response
        }
    }

    fun fetch(
        request: StyleRequest,
        listener: (StyleResponse) -> Unit) {
        runCatching {
            GlobalScope.launch(Dispatchers.IO) {
                listener.invoke(fetchSuspend(request))
            }
        }
    }
}
