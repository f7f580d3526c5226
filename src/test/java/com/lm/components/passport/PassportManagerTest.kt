package com.lm.components.passport

import android.app.Application
import android.content.Context
import com.lm.components.passport.api.DeviceInfoProvider
import com.lm.components.passport.api.EventListener
import com.lm.components.passport.api.HttpClient
import com.lm.components.passport.api.Logger
import com.lm.components.passport.model.Response
import com.bytedance.retrofit2.c.a_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PassportManagerTest {

    @Test
    fun nobodyIsLoggedInAndALogoutReachesTheListenersQueuedBeforeInit() {
        val events = mutableListOf<String>()
        PassportManager.addAccountListener(object : PassportListener {
            override fun onLoginSuccess() { events.add("login") }
            override fun onLoginFailure() { events.add("login_failed") }
            override fun onAccountSessionExpired() { events.add("expired") }
            override fun onAccountRefresh() { events.add("refresh") }
            override fun onLogout() { events.add("logout") }
        })
        val http = object : HttpClient {
            override fun setInterceptor(interceptor: a_2?) {}
            override fun getErrorCode(context: Context?, throwable: Throwable?) = -1
            override fun doGet(serviceType: Int, url: String?, headers: Map<String, String>?) =
                Response(url, 200, emptyMap(), "")
            override fun doRequest(serviceType: Int, url: String?, params: Map<String, String>?,
                                   headers: Map<String, String>?) = Response(url, 200, emptyMap(), "")
            override fun doPost(serviceType: Int, url: String?, params: Map<String, String>?, type: String?,
                                body: String?, headers: Map<String, String>?) = Response(url, 200, emptyMap(), "")
        }
        val logger = object : Logger {
            override fun debug(tag: String, msg: String) {}
            override fun error(tag: String, msg: String) {}
        }
        val device = object : DeviceInfoProvider {
            override fun getDeviceId() = "d1"
            override fun getInstallId() = "i1"
            override fun reportEvent(eventId: Long, msg: String?) {}
        }
        val report = object : EventListener {
            override fun onEvent(name: String?, json: JSONObject?) {}
        }
        val context = RuntimeEnvironment.getApplication()
        PassportManager.init(context, PassportConfig(appId = 7), http, logger, device, report)

        assertFalse(PassportManager.isLoggedIn(context))
        assertEquals(0L, PassportManager.getUserId(context))
        PassportManager.logout(context)
        assertEquals(listOf("logout"), events)
    }
}
