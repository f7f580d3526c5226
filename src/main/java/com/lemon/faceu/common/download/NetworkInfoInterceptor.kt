package com.lemon.faceu.common.download

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.StreamAllocation
import okhttp3.internal.http.RealInterceptorChain

// Records the socket address and proxy of the route used by the call.
object NetworkInfoInterceptor : Interceptor {
    /**
     * Only the concrete RealInterceptorChain exposes the stream allocation; with any other chain
     * nothing is recorded.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (chain is RealInterceptorChain) {
            val streamAllocation: StreamAllocation? = chain.streamAllocation()
            val route = streamAllocation?.route()
            val address = route?.socketAddress()
            val proxy = route?.proxy()
            // An unknown address or proxy is recorded as an empty string rather than null.
            CallTracer.setAddressInfo(chain.call(), address?.toString() ?: "")
            CallTracer.setProxyInfo(chain.call(), proxy?.toString() ?: "")
        }
        return chain.proceed(chain.request())
    }
}
