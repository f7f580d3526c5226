/*
 * Declares a host network dependency with a GET taking query parameters and a POST taking a JSON
 * body plus parameters, both yielding w<String>.
 */
package com.bytedance.effect.network

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.w
import org.json.JSONObject

interface INetworkDepend {

    @GET
    @Streaming
    fun doGet(url: String, params: MutableMap<String, String?>): w<String>

    @POST
    @Streaming
    fun doPost(
        url: String,
        body: JSONObject,
        params: MutableMap<String, String?>
    ): w<String>
}
