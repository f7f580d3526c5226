/*
 * Declares two report endpoints, fetching the reason list and submitting a report, as JSON POSTs.
 * Unlike the sibling services, they return b_2 from the retrofit2 package rather than an RxJava
 * Observable.
 */
package com.mimenix.feedx.api

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.Headers
import com.bytedance.retrofit2.http.POST
import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.report.bean.ReportListRes

interface ReportApiService {
    companion object

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/report/reason_list")
    fun fetchReportReasonList(@Body request: ApiRequest): b_2<Response<ReportListRes>>

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/ulike/v1/report/report")
    fun report(@Body request: ApiRequest): b_2<Response<Void>>
}
