package com.draletro.beauty.mc.preview.panel.module.style

import android.app.Application
import android.os.Looper
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StylePanelModuleTest {

    @Test
    fun aNewLooksListLeavesTheFavouritesAsTheUserKeptThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        // The built-in look 500001 is known, as the app's local style list makes it.
        EffectDataManager.addEffect("500001", 15, "Charisma", "Charisma", "", "", "", "default", 0, "", 0, "")
        val module = StylePanelModule()
        module.loadData(object : DataProvider.DataSubject<EffectInfo2> {
            override fun onResult(result: DataProvider.PageResult<EffectInfo2>) {}
        }, 0)

        // A new looks list arrives.
        val film = EffectDataManager.addEffect("15012", 15, "Film", "Film", "", "", "", "default", 0, "", 0, "")
        module.styleProvider.setLabelInfos(listOf(EffectCategory("1501", "Trendy", "Trendy", listOf(film))))
        shadowOf(Looper.getMainLooper()).idle()

        // The user never made it a favourite.
        assertFalse(LocalStyleStore.isFavorite(500001L))
    }
}
