package com.lm.components.crash2

import android.app.Application
import com.bytedance.crash.Npth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpthManagerTest {

    @Test
    fun anEnsureReachesItsCallbackAndIsWrittenWithUserDataAndCommonParams() {
        val context = RuntimeEnvironment.getApplication()
        val params = object : CommonParamsProvider() {
            override val patchInfo: List<String>? = null
            override val userId: Long = 42
            override val pluginInfo: Map<String, Int>? = null
            override val sessionId: String = "s1"
            override val deviceId: String = "d1"
            override fun getExtraParams(): Map<String, Any>? = mapOf("channel" to "test_channel")
        }
        NpthManager.init(context, NpthConfig(aid = 7, channel = "store"), params, NpthReport { _, _ -> })
        val seen = mutableListOf<CrashCategory>()
        NpthManager.registerCrashCallback(CrashCallback { type, stack, _ ->
            seen.add(type)
            assertTrue(stack.contains("IllegalStateException"))
        }, CrashCategory.ENSURE)
        NpthManager.registerCrashCallback(CrashCallback { type, _, _ -> seen.add(type) }, CrashCategory.JAVA)
        NpthManager.attachUserData(UserDataProvider { mapOf("scene" to it.type) }, CrashCategory.ALL)

        NpthManager.ensureNotReachHere(IllegalStateException("unexpected"))

        assertEquals(listOf(CrashCategory.ENSURE), seen)
        assertTrue(NpthManager.isInit())
        val record = Npth.getCrashDir()!!.listFiles()!!.single { it.name.startsWith("ensure_") }.readText()
        assertTrue(record.contains("\"scene\":\"ENSURE\""))
        assertTrue(record.contains("\"channel\":\"test_channel\""))
        assertTrue(record.contains("\"aid\":7"))
    }
}
