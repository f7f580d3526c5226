/*
 * Declares a Retrofit-style service for streamed GET and POST requests to a URL given whole on
 * each call. Both methods also take a flag for adding common parameters and a maximum length.
 */
package com.draletro.beauty.libgame.downloader.network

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
     * Query values come from the map, and the full URL comes from the url argument.
     */
    @GET
    @Streaming
    fun doGet(@AddCommonParam isAddCommonParam: Boolean,
              @MaxLength maxLength: Int, @Url url: String, @QueryMap(akX = true) map: Map<String, String>): b_2<g>

    /**
     * Sends the map as the request body instead of as query parameters, and its values may be
     * null.
     */
    @POST
    @Streaming
    fun doPost(@AddCommonParam isAddCommonParam: Boolean,
               @MaxLength maxLength: Int,@Url url: String, @Body hashMap: Map<String, Any?>): b_2<g>
}
