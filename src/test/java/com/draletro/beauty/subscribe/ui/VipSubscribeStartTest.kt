package com.draletro.beauty.subscribe.ui

import android.view.View
import android.widget.TextView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lm.components.subscribe.SubscribeManager
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The VIP page from the camera page's "only for VIP" camera type. With no price list from a
 * subscription server, buying asks the user to retry and fetches the prices again; the user stays
 * no VIP.
 */
@RunWith(StartRunner::class)
class VipSubscribeStartTest {

    @Test
    fun vipTypeOpensTheVipPageAndNothingIsBoughtWithoutPrices() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        val vipType = StartFlow.views(main.window.decorView).filterIsInstance<TextView>()
            .first { it.text.toString() == main.getString(R.string.str_only_for_vip) }
        vipType.performClick()
        StartFlow.idle()
        val intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SubDetailActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(SubDetailActivity::class.java, intent).setup().get()
        StartFlow.idle()
        page.findViewById<View>(R.id.subscribe_buy_tv).performClick()
        StartFlow.idle()
        assertEquals(page.getString(R.string.str_network_error_please_retry), ShadowToast.getTextOfLatestToast())
        assertFalse(SubscribeManager.instance.database.userVipInfo.isVipUser)
    }
}
