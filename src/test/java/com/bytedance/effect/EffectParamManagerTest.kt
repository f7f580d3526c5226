package com.bytedance.effect

import android.app.Application
import com.bytedance.effect.data.EffectAdjustData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectParamManagerTest {

    @Test
    fun storedAdjustLevelsReachListenersAndAreReadBackPerScene() {
        EffectParamsOnce.init(RuntimeEnvironment.getApplication())
        val changes = mutableListOf<String>()
        val listener = object : EffectListener {
            override fun onEffectChanged(resourceId: String, detailType: Int, tag: String, value: Int) {
                changes.add("$resourceId/$detailType/$tag=$value")
            }
        }
        EffectParamManager.addListener(listener)
        try {
            EffectParamManager.applyAdjustDataList(listOf(EffectAdjustData().apply {
                resourceId = "90026"; tag = "Sytle_Filter"; value = 40; detailType = 15
            }))
            assertEquals(listOf("90026/15/Sytle_Filter=40"), changes)
            assertEquals(40, EffectParamManager.queryValue("default", "90026", "Sytle_Filter"))
            // Another scene has no value of its own.
            assertEquals(Int.MIN_VALUE, EffectParamManager.queryValue("", "90026", "Sytle_Filter", true))
        } finally {
            EffectParamManager.removeListener(listener)
        }
    }
}
