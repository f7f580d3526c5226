/*
 * Declares a streaming HTTP interface whose callers pass the whole target URL on each call, along
 * with a common-parameter flag and a length limit.
 */
package com.lemon.faceu.plugin.camera.basic.sub.veeffect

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
    /**
     * The POST variant sends its map as the request body, so values may be null or of any type,
     * while the GET variant takes only string query pairs.
     */
    @POST
    @Streaming
    fun doPost(@AddCommonParam param: Boolean, @MaxLength maxLen: Int, @Url url: String,
               @Body body: Map<String, Any?>): b_2<g>

    @GET
    @Streaming
    fun doGet(@AddCommonParam param: Boolean, @MaxLength maxLen: Int, @Url url: String,
              @QueryMap(akX = true) queryMap: Map<String, String>): b_2<g>

}
