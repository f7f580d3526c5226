package com.draletro.beauty.subscribe

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.draletro.beauty.subscribe.ui.widget.PriceContentLayout
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.SubscribeManager
import com.lorsavia.liteinternational.R
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servers.subscribe.SubscribeServer
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pay side of a VIP purchase from the start: the camera page's "only for VIP" type opens the VIP
 * page, which asks the subscription server (the replacement in stubs/, pointed at by the
 * subscribe.host setting) for its prices. The server has none at first, so a buy asks the user to
 * retry and asks again; once it has them, the page lists them, and buying the one picked goes to the
 * pay SDK (pipopay, set up by the start's subscribe initializer), whose store check reaches the
 * billing stand-in: no store, so the app says Google Pay is not supported, no order is made and the
 * user stays no VIP.
 */
@RunWith(StartRunner::class)
class VipPayStartTest {

    private fun prices(page: Activity): List<PriceContentLayout> =
        StartFlow.views(page.findViewById(R.id.price_show_layout)).filterIsInstance<PriceContentLayout>().toList()

    private fun buy(page: Activity, expected: String) {
        ShadowToast.reset()
        page.findViewById<View>(R.id.subscribe_buy_tv).performClick()
        StartFlow.waitFor("the toast '$expected'") { ShadowToast.getTextOfLatestToast() == expected }
    }

    @Test
    fun buyingFromTheVipPageEndsUnpaidWithTheNotSupportedMessage() {
        val main = StartFlow.launch {}
        // The subscribe component is set up from the start's init thread; its pay client is set last.
        StartFlow.waitFor("the subscribe component") { SubscribeManager.instance.getCallback() != null }
        val priceAnswers = CopyOnWriteArrayList<Boolean>()
        SubscribeManager.instance.addListener(object : RequestListener {
            override fun onSuccess(type: Int, json: JSONObject?) { if (type == 1) priceAnswers.add(true) }
            override fun onFailure(type: Int, json: JSONObject?, errorMsg: String) { if (type == 1) priceAnswers.add(false) }
        })
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.views(main.window.decorView).filterIsInstance<TextView>()
            .first { it.text.toString() == main.getString(R.string.str_only_for_vip) }
            .performClick()
        StartFlow.idle()
        val intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SubDetailActivity::class.java.name, intent?.component?.className)
        val page = Robolectric.buildActivity(SubDetailActivity::class.java, intent).setup().get()

        // The server has no price list yet: the page's request fails and a buy asks to retry.
        StartFlow.waitFor("the page's price request") { priceAnswers.isNotEmpty() && !page.fetchingPrices }
        assertEquals(listOf(false), priceAnswers)
        Files.copy(File(javaClass.getResource("/com/draletro/beauty/subscribe/servers/subscribe/price_list.json")!!.toURI()).toPath(),
            File(data, "price_list.json").toPath())
        buy(page, page.getString(R.string.str_network_error_please_retry))

        // The retry brings the prices: two subscriptions and a one-time product, the default picked.
        StartFlow.waitFor("the price list") { prices(page).size == 3 }
        assertEquals(listOf(true, false, false), prices(page).map { it.isContentSelected() })

        val notSupported = page.getString(R.string.str_google_pay_not_support)
        for (index in listOf(1, 2)) {
            prices(page)[index].performClick()
            StartFlow.idle()
            assertTrue(prices(page)[index].isContentSelected())
            buy(page, notSupported)
        }
        assertEquals(0, server.orders().length())
        assertFalse(SubscribeManager.instance.database.userVipInfo.isVipUser)
    }

    companion object {
        private lateinit var server: SubscribeServer
        private lateinit var data: File

        @BeforeClass
        @JvmStatic
        fun startServer() {
            data = Files.createTempDirectory("subscribe-server").toFile()
            server = TestServers.subscribe(data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            TestServers.stopAll()
            data.deleteRecursively()
        }
    }
}
