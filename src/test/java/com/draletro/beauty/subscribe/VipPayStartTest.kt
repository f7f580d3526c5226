package com.draletro.beauty.subscribe

import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lm.components.subscribe.ProductInfo
import com.lm.components.subscribe.SubscribeManager
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The pay side of a VIP purchase after the start: SubPayHelper asks the pay SDK (pipopay, set up by
 * the start's subscribe initializer) whether the store can sell; the billing stand-in has no store,
 * so the check answers no, the app says Google Pay is not supported and the user stays no VIP.
 */
@RunWith(StartRunner::class)
class VipPayStartTest {

    @Test
    fun payFromTheStartEndsUnpaidWithTheNotSupportedMessage() {
        val activity = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(activity))
        StartFlow.idle()
        val results = mutableListOf<Boolean>()
        val helper = SubPayHelper(object : PayStateListener {
            override fun setPaying(paying: Boolean) {}
            override fun onPayResult(success: Boolean, orderId: String) { results.add(success) }
            override fun onPayPrepare() {}
        }, subscription = true, renewable = true)
        val notSupported = activity.getString(R.string.str_google_pay_not_support)
        // A subscription and a one-time product: both are refused by the store check.
        for (info in listOf(
            ProductInfo("vip_month", 499, is_auto_pay = true, is_google_pay = true, is_trial = false),
            ProductInfo("vip_once", 1999, is_auto_pay = false, is_google_pay = true, is_trial = false)
        )) {
            ShadowToast.reset()
            helper.startPay(info, activity)
            StartFlow.idle()
            assertEquals(notSupported, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(emptyList<Boolean>(), results)
        assertFalse(SubscribeManager.instance.database.userVipInfo.isVipUser)
    }
}
