/*
 * Declares three search endpoints, over templates, video works and users. Each sends an ApiRequest
 * as a JSON POST body and returns an RxJava Observable of Response. Each search has its own page
 * response type, so results for the three are parsed and handled separately.
 */
package com.mimenix.feedx.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.search.SearchAuthorPageListResponseData
import com.mimenix.feedx.search.SearchTemplatePageListResponseData
import com.mimenix.feedx.search.SearchTutorialPageListResponseData
import io.reactivex.Observable as i_2

interface SearchApiService {

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/search/templates")
    fun searchTemplate(@Body request: ApiRequest): i_2<Response<SearchTemplatePageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/search/video_works")
    fun searchTutorial(@Body request: ApiRequest): i_2<Response<SearchTutorialPageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/search/users")
    fun searchAuthor(@Body request: ApiRequest): i_2<Response<SearchAuthorPageListResponseData>>
}
