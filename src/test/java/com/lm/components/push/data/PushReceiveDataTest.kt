package com.lm.components.push.data

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.lm.components.config.PreCoreConfig
import com.lm.components.core.push2.CorePushConfig
import com.lm.components.core.push2.PushAppInfoAdapter
import com.lm.components.push.PushSdk
import com.lm.components.push.api.PushEventListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushReceiveDataTest {

    @Before
    fun setUp() {
        val listener = object : PushEventListener {
            override fun before() {}
            override fun after() {}
            override fun onNotifyChanged(notifyEnable: Boolean, nShouldNotifyError: Int) {}
            override fun onEventV3(eventName: String?, params: JSONObject?) {}
        }
        val push = CorePushConfig(
            pushChannelId = "push", pushChannelName = "Push", notificationClass = Any::class.java,
            openUrlScheme = "ulikeabroad", appScheme = "ulikeabroad", withHost = "main", pushDelayTime = 0L,
            miPushAppId = "", miPushAppKey = "", oppoPushAppKey = "", oppoPushAppSecret = "",
            umengPushAppKey = "", umengPushAppSecret = "", meizuPushAppId = "", meizuPushAppKey = "",
            pushCallback = listener
        )
        PushSdk.config = PushAppInfoAdapter(
            PreCoreConfig(
                application = RuntimeEnvironment.getApplication(), appId = 1372, isOversea = true,
                clientVersion = "272633856", versionCode = "410", versionName = "4.1.0", corePushConfig = push
            )
        )
    }

    @After
    fun tearDown() {
        PushSdk.config = null
    }

    @Test
    fun aClickedNotificationOpensItsLinkWithoutTheSchemeAndReadsTheExtraPayload() {
        val payload = """{"ctrl":{"badge":2,"media_url":"https://img.example/p.png"}}"""
        val intent = Intent().apply {
            putExtra("message_from", 7)
            putExtra("groupid", "42")
            data = Uri.parse("ulikeabroad://main/style?id=3&extra_str=" + Uri.encode(payload))
        }

        val data = PushReceiveData()
        data.parseIntent(intent)

        assertTrue(data.isPushIntent(intent))
        assertEquals(7, data.from)
        assertEquals("42", data.groupId)
        assertEquals("main/style?id=3", data.deepLink)
        assertEquals(2, data.badge)
        assertEquals("https://img.example/p.png", data.imageUrl)
    }

    @Test
    fun aMessageBodyKeepsTheSchemeOfItsLinkAndFallsBackToTheOldLedKey() {
        val body = """{"id":7,"title":"T","text":"X","use_led":1,"pass_through":0,"open_url":"ulikeabroad://main?x=1&extra_str=zzz"}"""
        val intent = Intent().apply {
            putExtra("extra_push_body_source", body)
            putExtra("type", 3)
            putExtra("message_from", 5)
        }

        val data = PushReceiveData()
        data.parseIntent(intent)

        assertEquals(7L, data.msgId)
        assertEquals("3", data.type)
        assertEquals(1, data.useLed)
        assertEquals(0, data.passThrough)
        assertEquals("ulikeabroad://main?x=1", data.deepLink)
        assertEquals("X", data.text)
    }
}
