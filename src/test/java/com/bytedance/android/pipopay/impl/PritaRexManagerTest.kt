package com.bytedance.android.pipopay.impl

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import com.bytedance.android.pipopay.AppInfo
import com.bytedance.android.pipopay.PipoConfig
import com.bytedance.android.pipopay.api.PayCallback
import com.bytedance.android.pipopay.api.PayRequest
import com.bytedance.android.pipopay.api.PipoResult
import com.bytedance.android.pipopay.api.PurchaseOrder
import com.bytedance.android.pipopay.api.SkuDetails2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PritaRexManagerTest {

    private val payResults = mutableListOf<PipoResult>()
    private val queryResults = mutableListOf<PipoResult>()

    private fun manager(): PritaRexManager {
        val callback = object : PayCallback {
            override fun onPayResult(result: PipoResult, purchaseInfo: PurchaseOrder?) {
                payResults.add(result)
            }

            override fun onPurchase(purchaseInfo: PurchaseOrder?) {
            }

            override fun onQueryResult(result: PipoResult, purchases: List<SkuDetails2>?) {
                queryResults.add(result)
            }
        }
        val config = PipoConfig.Builder(RuntimeEnvironment.getApplication(), AppInfo())
            .setHost("https://payment.test").setPayCallback(callback).build()
        return PritaRexManager().apply { init(config) }
    }

    @Test
    fun withoutAStoreASubscriptionQueryAnswersUnsubscribedAndAPayFails() {
        val manager = manager()

        manager.queryProductDetails(listOf("vip_monthly"))
        manager.pay(Robolectric.buildActivity(Activity::class.java).get(), PayRequest(SystemClock.uptimeMillis()).setSubscription(true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(302, queryResults.single().code)
        assertEquals(210, payResults.single().code)
    }
}
