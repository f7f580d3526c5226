package com.bytedance.upc.common.network

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpcNetChangeManagerTest {

    @Test
    fun aConnectivityChangeReachesAnAddedListener() {
        var changes = 0
        val manager = UpcNetChangeManager()
        manager.addListener(object : NetworkChangeListener {
            override fun onNetworkChanged() {
                changes++
            }
        })

        manager.onReceive(RuntimeEnvironment.getApplication(), Intent("android.net.conn.CONNECTIVITY_CHANGE"))

        assertEquals(1, changes)
    }
}
