package com.draletro.beauty.mc.preview.panel.module.beauty

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.corecamera.CoreCamera
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.mc.preview.panel.module.base.PanelCallback
import com.google.android.material.tabs.TabLayout
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeautyFilterFragmentTest {

    private val host = object : PanelCallback {
        override fun onPanelVisibilityChanged(visible: Boolean, atMinHeight: Boolean) {}
        override fun setSelectedState(enabled: Boolean, forced: Boolean) {}
        override fun onEffectSelected(effectKey: String?, id: Long?, needShowAdjust: Boolean) {}
        override fun onEffectDownloaded(effectItem: EffectInfo2) {}
        override fun setBusy(busy: Boolean) {}
        override fun onPanelReset() {}
        override fun onPanelStart() {}
        override fun onPathChanged(path: String) {}
        override fun onItemChanged(detailType: Int, effectId: Long) {}
        override fun onItemChanged(effectId: Long, level: Int) {}
        override fun onEffectStatusChanged(item: EffectInfo2, flushView2: Boolean) {}
        override fun onBannerClick(applink: String, deeplink: String) {}
        override fun setOriginalPressed(pressed: Boolean) {}
    }

    @Test
    fun openedPanelShowsTheBeautyTabFirstAndTheMakeupTabAtItsIndex() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.init(app, object : AppContextHolder.PrefsProvider {
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
                app.getSharedPreferences(name, mode)
        })
        CoreCamera.context = app
        DataCacheManager.getInstance().attach(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = BeautyFilterFragment.newInstance(host, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The layout is inflated off the main thread, then handed back to it.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.panelLayout == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(fragment.panelLayout)
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tb_choose_type_bar)
        assertEquals(BeautyFilterFragment.getMakeupTabIndex() + 1, tabs.tabCount)
        assertEquals(BeautyFilterFragment.getBeautyTabIndex(), tabs.selectedTabPosition)
    }
}
