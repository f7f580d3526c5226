package com.lemon.faceu.common.download

import okhttp3.Interceptor
import okhttp3.Response

// Records the socket address and proxy of the route used by the call.
object NetworkInfoInterceptor : Interceptor {
    /**
     * Only a network interceptor's chain has a connection; with none nothing is recorded.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val connection = chain.connection()
        if (connection != null) {
            val route = connection.route()
            val address = route?.socketAddress()
            val proxy = route?.proxy()
            // An unknown address or proxy is recorded as an empty string rather than null.
            chain.call().addressInfo = address?.toString() ?: ""
            chain.call().proxyInfo = proxy?.toString() ?: ""
        }
        return chain.proceed(chain.request())
    }
}
