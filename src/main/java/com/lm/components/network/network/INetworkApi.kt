/*
 * Declares the HTTP endpoints as an annotated interface for the com.bytedance.retrofit2 library,
 * with the full URL passed on each call through @Url rather than fixed in the annotation. Almost
 * every method also takes an @AddCommonParam flag and a @MaxLength int, plus optional @HeaderList
 * headers and, in most, an @ExtraInfo object. Each returns the library type b_2, parameterised
 * with String for text replies or with g for the streaming and download calls. The argument order
 * differs from method to method, so callers must match each signature exactly.
 */
package com.lm.components.network.network

import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.Multipart
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.PartMap
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

/**
 * @description: 网络请求接口
 */
interface INetworkApi {
    @FormUrlEncoded
    @POST
    fun doPost(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap commonParams: Map<String, String>,
        @FieldMap(akX = true) params: Map<String, String>,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2?>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<String>

    /**
     * Sends the Gson JsonObject as the request body. Its commonParams map must hold non-null
     * values, while postBody's map accepts nulls.
     */
    @POST
    fun postJson(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap commonParams: Map<String, String>,
        @Body params: com.google.gson.JsonObject,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2?>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<String>

    /**
     * Posts a body of type h that the caller has already built. Only here are null values allowed
     * in the query map.
     */
    @POST
    fun postBody(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) commonParams: Map<String, String?>,
        @Body body: com.bytedance.retrofit2.d.h,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2?>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<String>

    /**
     * Takes no query map and no extra info, and puts the common-parameter flag last rather than
     * first. The reply is typed b_2<g?>.
     */
    @POST
    fun postDataStream(
        @MaxLength maxLength: Int,
        @Url url: String,
        @Body body: com.bytedance.retrofit2.d.h,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2?>?,
        @AddCommonParam addCommonParam: Boolean
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.d.g?>

    /**
     * GET whose header list is typed with non-null elements, unlike the POST methods above, whose
     * lists accept null elements.
     */
    @GET
    fun doGet(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) commonParams: Map<String, String>,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<String>

    /**
     * Multipart POST: each partMap entry becomes one part, named by its key and carrying a body of
     * type h.
     */
    @Multipart
    @POST
    fun postMultiPart(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) commonParams: Map<String, String>,
        @PartMap partMap: Map<String, com.bytedance.retrofit2.d.h>,
        @HeaderList headers: List<com.bytedance.retrofit2.b.b_2>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<String>

    @Streaming
    @GET
    fun downloadFile(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @HeaderList headers: MutableList<com.bytedance.retrofit2.b.b_2>?,
        @QueryMap(akX = true) commonParams: MutableMap<String, String>?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.d.g>?

    @Streaming
    @GET
    fun downloadFile(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) commonParams: Map<String, String>?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.d.g>?

    @Streaming
    @GET
    fun downloadFile(
        @AddCommonParam addCommonParam: Boolean,
        @MaxLength maxLength: Int,
        @Url url: String,
        @QueryMap(akX = true) commonParams: Map<String, String>?,
        @HeaderList headers: MutableList<com.bytedance.retrofit2.b.b_2>?,
        @ExtraInfo extraInfo: Any?
    ): com.bytedance.retrofit2.b_2<com.bytedance.retrofit2.d.g>?
}
