package com.draletro.beauty.shootsamecamera.style.data

import android.app.Application
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LooksSourceHelperTest {

    @Test
    fun theLooksPackageCategoryNamesWhereTheLooksCameFrom() {
        EffectDataManager.cacheEffect(EffectInfo2("9102", "local looks").apply { category = 2 })
        EffectDataManager.cacheEffect(EffectInfo2("9103", "published looks").apply { category = 3 })

        assertEquals("ugc_local", LooksSourceHelper.resolveCreateSource("9102"))
        assertEquals("ugc_publish", LooksSourceHelper.resolveCreateSource("9103"))
        // an effect the app does not know is counted as the platform's
        assertEquals("platform", LooksSourceHelper.resolveCreateSource("9104"))

        val params = JSONObject().put("looks_id", "9102")
        LooksSourceHelper.putCreateSource(params)
        assertEquals("ugc_local", params.getString("looks_create_source"))
    }
}
