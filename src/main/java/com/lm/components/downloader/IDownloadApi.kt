/*
 * Declares the two streaming requests the connection factories issue, a HEAD and a GET. Each takes
 * a @Url string, a query map, a header list and an extra-info object.
 */
package com.lm.components.downloader

import com.bytedance.retrofit2.d.g
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.ExtraInfo
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HEAD
import com.bytedance.retrofit2.http.HeaderList
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Streaming
import com.bytedance.retrofit2.http.Url

interface IDownloadApi {


    @HEAD
    @Streaming
    fun head(@AddCommonParam addCommonParam: Boolean, @Url url: String, @QueryMap(akX = true) paramMap: Map<String, String>, @HeaderList headerList:List<com.bytedance.retrofit2.b.b_2>, @ExtraInfo  extra: Any):com.bytedance.retrofit2.b_2<g>
    @GET
    @Streaming
    fun download(@AddCommonParam addCommonParam: Boolean,@MaxLength maxSize :Int,  @Url url: String, @QueryMap(akX = true) paramMap: Map<String, String>, @HeaderList headerList:List<com.bytedance.retrofit2.b.b_2>, @ExtraInfo  extra: Any):com.bytedance.retrofit2.b_2<g>
}
