/*
 * Declares the streaming GET and POST calls the network client makes, each taking a relative URL
 * per call plus flags for common parameters and maximum length.
 */
package com.bytedance.effect.network

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

interface EffectNetworkAPI {
    @GET
    @Streaming
    fun doGet(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) params: MutableMap<String, String?>
    ): b_2<g>

    /**
     * POST sends the parameter map as the body, while GET sends its map as query parameters.
     */
    @POST
    @Streaming
    fun doPost(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @Body params: Map<String, *>
    ): b_2<g>
}
