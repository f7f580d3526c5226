package com.draletro.beauty.passport

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.lm.components.passport.account.NetworkAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class PassportNetworkTest {

    @Test
    fun accountSdkGetsServiceCodesForHttpFailuresOnly() {
        val adapter = NetworkAdapter(PassportNetwork())

        assertEquals(-19, adapter.a(null, HttpResponseException(503, "maintenance")))
        assertEquals(-16, adapter.a(null, HttpResponseException(500, "server error")))
        assertEquals(0, adapter.a(null, IOException("timeout")))
    }
}
