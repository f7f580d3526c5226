package com.lm.components.network.network

interface NetworkService {

    interface ResponseListener {
        fun onFailure(e: Exception, url: String)

        fun onResponse(response: com.bytedance.retrofit2.w<String>)
    }

    /**
     * maxReadLength defaults to Int.MAX_VALUE, so a caller must pass a smaller limit to cap the
     * read.
     */
    fun executeGet(url: String, maxReadLength: Int = Int.MAX_VALUE): com.bytedance.retrofit2.w<String>

}
