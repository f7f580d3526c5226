package com.draletro.beauty.mc.preview.panel.module

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertTrue
import com.bytedance.corecamera.CoreCamera
import com.lemon.dataprovider.panel.DataCacheManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterFragmentManagerTest {

    /** The camera page's panel containers, as frag_camera_main holds them. */
    class PanelHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val root = FrameLayout(inflater.context)
            for (id in intArrayOf(R.id.beauty_container, R.id.filter_container, R.id.style_container, R.id.pose_container)) {
                root.addView(FrameLayout(inflater.context).apply { this.id = id })
            }
            return root
        }
    }

    @Test
    fun filterStyleAndBeautyTypesShowTheirPanelsInTheirContainers() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        CoreCamera.init(app)
        DataCacheManager.getInstance().attach(app)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val host = PanelHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        val manager = FilterFragmentManager()
        // As EffectPanelModule.ensurePanelSwitcher sets the switcher up.
        val poseHelper = PoseFragmentHelper.create(host, host.requireView(), 0)
        manager.init(null, null, host, host.requireView(), 300, false, 0, host.childFragmentManager, poseHelper)
        manager.selectEffectType(EffectController.EffectItem2.PureFilterType)
        shadowOf(Looper.getMainLooper()).idle()

        val panel = host.childFragmentManager.findFragmentById(R.id.filter_container)
        assertTrue(panel is PureFilterFragment)
        assertTrue(panel!!.isAdded && panel.view != null)
        assertTrue(manager.hasVisiblePanel())
        manager.selectEffectType(EffectController.EffectItem2.StyleType)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.findFragmentById(R.id.style_container)!!.view != null)
        manager.selectEffectType(EffectController.EffectItem2.BeautyType)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.findFragmentById(R.id.beauty_container)!!.view != null)
        // The panels inflate their content on AsyncLayoutInflater's thread: let those results
        // arrive here rather than in the next test's set-up, then close the page.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        controller.pause().stop().destroy()
    }
}
