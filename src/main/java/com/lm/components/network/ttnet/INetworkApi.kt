/*
 * Declares general-purpose HTTP calls for a Retrofit-style client. The target address is supplied
 * on each call through @Url instead of being fixed in the annotations. Query maps, header lists
 * and a @MaxLength value are passed as arguments. Overloads share a name, and callers choose
 * between them by argument types.
 */
package com.lm.components.network.ttnet

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.c.f
import com.bytedance.retrofit2.c.g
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
import com.google.gson.o

/**
 * 这里只定义比较通用的常用请求类型，其他类型按需自行添加
 * A collection of network requests.
 *
 */
interface INetworkApi {

    /**
     * GET 请求
     */
    @GET
    fun doGet(@AddCommonParam url1: Boolean, @MaxLength maxLength: Int, @Url url: String, @QueryMap(MT = true) urlParam: Map<String, String>, @HeaderList list: List<com.bytedance.retrofit2.a.b_2>, @ExtraInfo extraInfo: Any): b_2<String?>

    /**
     * POST 请求
     */
    @POST
    fun doPost(@MaxLength maxLength: Int, @Url url: String, @Body jsonObject: o, @QueryMap urlParam: Map<String, String>, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>, @ExtraInfo extraInfo: Any): b_2<String?>

    @FormUrlEncoded
    @POST
    fun doPost(@MaxLength maxLength: Int, @Url url: String, @QueryMap(MT = true) extraParams: Map<String, String>, @FieldMap(MT = true) requestParams: Map<String, String>, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>, @ExtraInfo extraInfo: Any): b_2<String?>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    fun downloadFile(@AddCommonParam url1: Boolean, @MaxLength maxLength: Int, @Url url: String, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>, @QueryMap(MT = true) map: Map<String, String>): b_2<f?>

    @GET
    @Streaming
    fun downloadFile(@AddCommonParam url1: Boolean, @MaxLength maxLength: Int, @Url url: String, @QueryMap(MT = true) map: Map<String, String>, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>, @ExtraInfo extraInfo: Any): b_2<f?>

    /**
     * 上传数据接口
     */
    @POST
    fun postData(@MaxLength maxLength: Int, @Url url: String, @Body typedOutput: g, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>, @AddCommonParam with_common: Boolean): b_2<String?>

    /**
     * Each entry of map2 becomes one multipart part named by its key, while map is appended to the
     * URL query.
     */
    @Multipart
    @POST
    fun postMultiPart(@MaxLength maxLength: Int, @Url url: String, @QueryMap(MT = true) map: Map<String?, String?>, @PartMap map2: Map<String?, g?>, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>): b_2<String?>

    @POST
    fun postBody(@MaxLength maxLength: Int, @Url url: String, @QueryMap(MT = true) urlParam: Map<String?, String?>, @Body typedOutput: g, @HeaderList list: List<com.bytedance.retrofit2.a.b_2?>): b_2<String?>
}
