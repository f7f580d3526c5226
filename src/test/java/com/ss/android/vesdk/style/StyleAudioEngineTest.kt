package com.ss.android.vesdk.style

import android.app.Application
import com.ss.android.medialib.style.IStyleAudioProxyInterface
import com.ss.android.vesdk.VERecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleAudioEngineTest {

    @Test
    fun releaseMakesTheHandleNonCurrentBeforeFreeingIt() {
        val context = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IStyleAudioProxyInterface::class.java)) { _, method, args ->
            if (method.name != "toString") calls.add("${method.name} ${args?.toList()}")
            if (method.name == "init") 7L else null
        }
        val recorder = object : VERecorder(context.filesDir.absolutePath, context) {
            override fun getStyleAudioProxy(): Any = proxy
        }
        val engine = StyleAudioEngine()
        engine.init(recorder, context)
        calls.clear()

        engine.release()

        assertEquals(listOf("makeCurrent [7, false]", "release [7]"), calls)
    }
}
