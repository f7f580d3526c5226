package com.mimenix.feedx.api

import com.bytedance.retrofit2.b_2
import com.bytedance.retrofit2.r
import com.lemon.faceu.common.core.FuCore
import com.mimenix.feedx.R
import io.reactivex.Observable
import java.lang.reflect.Proxy

/**
 * Makes the feed's API services. Their host is the setting feed.host (a system property, set by
 * whatever starts the feed server) or else the string resource feed_api_host. A service method
 * declared to return an Observable gets its call run when the Observable is subscribed to.
 */
class ApiServiceFactory {

    fun createReportApiService(): ReportApiService = create(ReportApiService::class.java)

    fun createFeedApiService(): FeedApiService = create(FeedApiService::class.java)

    fun createCommentApiService(): CommentApiService = create(CommentApiService::class.java)

    fun createAuthorApiService(): AuthorApiService = create(AuthorApiService::class.java)

    fun createSearchApiService(): SearchApiService = create(SearchApiService::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        val calls = r(host(), null, null).u(service)
        // The network stand-in answers every method with its call; asked through its handler, the
        // call is not cast to the method's declared type.
        val makeCall = Proxy.getInvocationHandler(calls)
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@newProxyInstance method.invoke(calls, *(args ?: emptyArray()))
            }
            val call = makeCall.invoke(calls, method, args)
            if (Observable::class.java.isAssignableFrom(method.returnType)) {
                Observable.fromCallable { (call as b_2<Any>).akc().akK() }
            } else {
                call
            }
        } as T
    }

    companion object {
        const val HOST_SETTING = "feed.host"

        fun host(): String = System.getProperty(HOST_SETTING)
            ?: FuCore.getCore().context.getString(R.string.feed_api_host)
    }
}
