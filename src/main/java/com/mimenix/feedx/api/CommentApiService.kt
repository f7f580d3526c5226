/*
 * Declares the comment endpoints for fetching comment and reply lists, liking and unliking,
 * publishing, sticking and cancelling a stick, and deleting. Each takes an ApiRequest that goes
 * out as a UTF-8 JSON body and returns an RxJava Observable of Response. The like, unlike, stick,
 * cancel_stick and delete calls carry Void, so only their status matters.
 */
package com.mimenix.feedx.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.comment.bean.CommentListResp
import com.mimenix.feedx.comment.bean.PublishCommentResp
import com.mimenix.feedx.comment.bean.ReplyListResp
import io.reactivex.Observable as i_2

interface CommentApiService {

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/list")
    fun fetchCommentList(@Body request: ApiRequest): i_2<Response<CommentListResp>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/like")
    fun likeComment(@Body request: ApiRequest): i_2<Response<Void>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/unlike")
    fun unlikeComment(@Body request: ApiRequest): i_2<Response<Void>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/reply_list")
    fun fetchReplyList(@Body request: ApiRequest): i_2<Response<ReplyListResp>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/publish")
    fun publishCommentOrReply(@Body request: ApiRequest): i_2<Response<PublishCommentResp>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/stick")
    fun stickComment(@Body request: ApiRequest): i_2<Response<Void>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/cancel_stick")
    fun unstickComment(@Body request: ApiRequest): i_2<Response<Void>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/comment/delete")
    fun deleteComment(@Body request: ApiRequest): i_2<Response<Void>>
}
