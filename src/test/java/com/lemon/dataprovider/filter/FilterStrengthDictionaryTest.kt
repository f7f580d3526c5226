package com.lemon.dataprovider.filter

import android.app.Application
import com.bytedance.effect.EffectParamsOnce
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterStrengthDictionaryTest {

    @Test
    fun aStrengthFallsBackToItsDefaultUntilOneIsSet() {
        val app = RuntimeEnvironment.getApplication()
        // as the application's attachBaseContext does
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        EffectParamsOnce.init(app)
        val dictionary = FilterStrengthDictionary.getInstance()

        // id 4 has default 50 and is not kept per filter, so the filter name does not matter
        assertEquals(50, dictionary.getFilterStrength("any", 4))
        assertEquals(200, dictionary.resolveStrength("", 4))

        dictionary.setStrengthForType("other", 4, 65, false)
        assertEquals(65, dictionary.getFilterStrength("any", 4))
        assertEquals(65, dictionary.resolveStrength("", 4))
    }
}
