/*
 * Fetches the feedback list for the component from the configured feedback URL and returns the
 * result as text, with http links rewritten.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.ttnet.h.d_2 as RetrofitUtils
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.api.ListFetcherApi
import java.util.LinkedList

/**
 * LMFeedback组件注入
 */
internal class FeedbackListFetcher: ListFetcherApi {
    override fun fetchFeedbackList(appId: Int, params: Map<String, String>): String {
        MethodCollector.i(85726)
        val value =  (RetrofitUtils.a(FeedbackComponent.config.feedbackUrl, LinkedList(), GsonConverterFactory.create())
            .u(IFeedbackApi::class.java).feedbackList(true, appId, params).akc().akK() as String).toString().replace("http://", "https://")
        MethodCollector.o(85726)
        return value
    }
}
