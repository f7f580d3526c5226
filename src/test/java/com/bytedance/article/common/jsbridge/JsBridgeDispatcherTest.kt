package com.bytedance.article.common.jsbridge

import android.app.Application
import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod
import com.bytedance.article.common.jsbridge.annotations.JsCallBackRes
import com.bytedance.article.common.jsbridge.annotations.JsParam
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsBridgeDispatcherTest {

    class PageBridge {
        val calls = mutableListOf<String>()

        @JsBridgeMethod(value = "save", access = "public")
        fun save(@JsParam("fileName") name: String, @JsParam(value = "count", getIntDefault = 3) count: Int,
                 @JsCallBackRes result: JSONObject) {
            calls.add("$name:$count")
            result.put("saved", true)
        }

        @JsBridgeMethod(value = "launchApp", access = "protected")
        fun launch(@JsParam("pkg") pkg: String) {
            calls.add("launch:$pkg")
        }
    }

    @Test
    fun annotatedMethodsAreSortedByAccessAndCalledWithParamsOrTheirDefaults() {
        val dispatcher = JsBridgeDispatcher()
        val bridge = PageBridge()
        dispatcher.registerTarget(bridge)

        val publicNames = mutableListOf<String>()
        val protectedNames = mutableListOf<String>()
        dispatcher.getPublicNames(publicNames)
        dispatcher.getProtectedNames(protectedNames)
        assertEquals(listOf("save"), publicNames)
        assertEquals(listOf("launchApp"), protectedNames)

        val result = JSONObject()
        dispatcher.dispatch("save", JSONObject().put("fileName", "a.jpg"), result)
        dispatcher.dispatch("launchApp", JSONObject().put("pkg", "x.y"), null)
        assertEquals(listOf("a.jpg:3", "launch:x.y"), bridge.calls)
        assertTrue(result.getBoolean("saved"))
        assertFalse(dispatcher.hasMethod("unknown"))
    }

    @Test
    fun aPageStillRegisteredIsCalledAfterAnotherOfItsClassIsUnregistered() {
        val dispatcher = JsBridgeDispatcher()
        val closed = PageBridge()
        val open = PageBridge()
        dispatcher.registerTarget(closed)
        dispatcher.registerTarget(open)
        dispatcher.unregisterTarget(closed)

        dispatcher.dispatch("launchApp", JSONObject().put("pkg", "x.y"), null)
        assertEquals(listOf("launch:x.y"), open.calls)
        assertEquals(emptyList<String>(), closed.calls)
    }
}
