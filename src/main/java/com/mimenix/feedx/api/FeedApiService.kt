/*
 * Declares the feed endpoints: category collections, paged template lists for a collection and for
 * a user's homepage, likes, usage counting, batch lookup by id, deletion and reporting. Every call
 * posts an ApiRequest as a UTF-8 JSON body and returns an RxJava Observable of the shared Response
 * wrapper. Write calls mostly carry Unit, so callers read only the status. Read calls use either
 * the paged PageListResponseData or, for lookup by id, a plain item list type.
 */
package com.mimenix.feedx.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.main.api.FeedCategoryListResponseData
import com.mimenix.feedx.main.api.FeedItemListResponseData
import com.mimenix.feedx.main.api.PageListResponseData
import io.reactivex.Observable as i_2

interface FeedApiService {

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/get_collections")
    fun fetchCategoryList(@Body request: ApiRequest): i_2<Response<FeedCategoryListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/get_collection_templates")
    fun fetchFeedItemList(@Body request: ApiRequest): i_2<Response<PageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/feed/like")
    fun updateFeedLike(@Body request: ApiRequest): i_2<Response<Unit>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/feed/unlike")
    fun updateFeedUnlike(@Body request: ApiRequest): i_2<Response<Unit>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/homepage/templates")
    fun fetchTemplateFeedItemsOfUser(@Body request: ApiRequest): i_2<Response<PageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/homepage/video_works")
    fun fetchTutorialFeedItemsOfUser(@Body request: ApiRequest): i_2<Response<PageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/homepage/likes")
    fun fetchLikeFeedItemsOfUser(@Body request: ApiRequest): i_2<Response<PageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/add_usage_amount")
    fun addTemplateUsage(@Body request: ApiRequest): i_2<Response<Unit>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/multi_get_templates")
    fun fetchFeedItemsByIds(@Body request: ApiRequest): i_2<Response<FeedItemListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/delete")
    fun deleteFeedItem(@Body request: ApiRequest): i_2<Response<Long>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/report")
    fun reportTemplateIllegal(@Body request: ApiRequest): i_2<Response<Unit>>
}
