package com.draletro.beauty.subscribe

import android.app.Application
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.subscribe.event.PurchaseEvent
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubPayHelperTest {

    @Test
    fun storeResultReachesThePayListenerAndThePurchaseEventListeners() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val results = mutableListOf<Boolean>()
        val events = mutableListOf<Boolean>()
        val eventListener = object : EventListener {
            override fun onEvent(event: BaseEvent): Boolean {
                events.add((event as PurchaseEvent).isSuccess)
                return true
            }
        }
        SubPayHelper.setInitCallback {}
        val helper = SubPayHelper(object : PayStateListener {
            override fun setPaying(paying: Boolean) {}
            override fun onPayResult(success: Boolean, orderId: String) { results.add(success) }
            override fun onPayPrepare() {}
        }, subscription = true, renewable = true)
        EventBus.getInstance().register(PurchaseEvent.getID(), eventListener)
        try {
            // Code 0 is the store's success; any other code is a failed payment.
            helper.payResultCallback.onResult(0)
            helper.payResultCallback.onResult(1)
        } finally {
            EventBus.getInstance().unregister(PurchaseEvent.getID(), eventListener)
        }
        assertEquals(listOf(true, false), results)
        assertEquals(listOf(true, false), events)
    }
}
