package com.lm.components.network.network

import com.bytedance.retrofit2.w
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkServiceImplTest {

    @Test
    fun anAsyncGetWithAnEmptyUrlReportsAFailure() {
        val failures = mutableListOf<String?>()
        NetworkServiceImpl().get("", object : NetworkService.ResponseListener<String> {
            override fun onFailure(e: Exception?, body: String?) {
                failures.add(body)
            }

            override fun onResponse(response: w<String>?) {}
        }, 10000)

        assertEquals(listOf<String?>("url is Empty"), failures)
    }
}
