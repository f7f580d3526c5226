package com.draletro.beauty.subscribe.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lm.components.subscribe.SubscribeManager
import com.lorsavia.liteinternational.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servers.commerce.CommerceServer
import java.io.File
import java.time.Duration

/**
 * Job 31: the VIP page from the camera page's "only for VIP" camera type. It asks the subscription
 * server for its price list and shows the two plans, the server's default (the year) picked; a buy
 * tapped before the prices are there asks to retry. Buying the picked plan goes to the pay side,
 * whose billing stand-in answers unpaid: the store cannot sell, and the user stays no VIP.
 */
@RunWith(StartRunner::class)
class VipSubscribeStartTest {

    @Test
    fun vipTypeOpensTheVipPageWithTheServedPricesAndTheBuyEndsUnpaid() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        val vipType = views(main.window.decorView).filterIsInstance<TextView>()
            .first { it.text.toString() == main.getString(R.string.str_only_for_vip) }
        vipType.performClick()
        StartFlow.idle()
        val intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SubDetailActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(SubDetailActivity::class.java, intent).setup().get()
        val buy = page.findViewById<View>(R.id.subscribe_buy_tv)
        val prices = page.findViewById<ViewGroup>(R.id.price_show_layout)
        if (prices.childCount == 0) {
            buy.performClick()
            StartFlow.idle()
            assertEquals(page.getString(R.string.str_network_error_please_retry), ShadowToast.getTextOfLatestToast())
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (prices.childCount < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertEquals(listOf("1 month" to "4.99", "12 months" to "29.99"), (0 until prices.childCount).map {
            val plan = prices.getChildAt(it)
            plan.findViewById<TextView>(R.id.price_content_time).text.toString() to
                plan.findViewById<TextView>(R.id.price_content_real_price).text.toString()
        })
        assertEquals(listOf(false, true), (0 until prices.childCount).map { (prices.getChildAt(it) as com.draletro.beauty.subscribe.ui.widget.PriceContentLayout).isContentSelected() })
        assertEquals("/commerce/v1/subscription/price_list", server.requests().map { it.key }.last { it.endsWith("price_list") })

        ShadowToast.reset()
        buy.performClick()
        StartFlow.idle()
        assertEquals(page.getString(R.string.str_google_pay_not_support), ShadowToast.getTextOfLatestToast())
        assertFalse(SubscribeManager.instance.database.userVipInfo.isVipUser)
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    companion object {
        private lateinit var server: CommerceServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = File(VipSubscribeStartTest::class.java.getResource("/com/draletro/beauty/start/servers/commerce")!!.toURI())
            server = CommerceServer(data)
            System.setProperty("commerce.host", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("commerce.host")
        }
    }
}
