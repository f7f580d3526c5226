/*
 * Declares the POST endpoints for editing the user's own profile, reading following and follower
 * pages, following and unfollowing, loading a profile and blacklisting a user. Every method sends
 * its ApiRequest as a JSON body, with the content type set by its @Headers line. Each hands back
 * an RxJava Observable of the shared Response wrapper, so callers choose threads and subscribe
 * themselves.
 */
package com.mimenix.feedx.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.follow.FollowPageListResponseData
import com.mimenix.feedx.follow.RelationData
import com.mimenix.feedx.main.api.AuthorItemResponseData
import io.reactivex.Observable as i_2

interface AuthorApiService {

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/user/update")
    fun modifyInformation(@Body request: ApiRequest): i_2<Response<Void>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/relation/following_list")
    fun getFollowList(@Body request: ApiRequest): i_2<Response<FollowPageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/relation/follower_list")
    fun getFansList(@Body request: ApiRequest): i_2<Response<FollowPageListResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/relation/follow_aweme")
    fun followAweme(@Body request: ApiRequest): i_2<Response<RelationData>>
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/relation/follow")
    fun follow(@Body request: ApiRequest): i_2<Response<RelationData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/relation/cancel_follow")
    fun cancelFollow(@Body request: ApiRequest): i_2<Response<RelationData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/homepage/profile")
    fun getUserProfile(@Body request: ApiRequest): i_2<Response<AuthorItemResponseData>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/replicate/add_to_blacklist")
    fun addUserToBlacklist(@Body request: ApiRequest): i_2<Response<Unit>>
}
