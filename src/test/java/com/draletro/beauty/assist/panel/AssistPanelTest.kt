package com.draletro.beauty.assist.panel

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.assist.AssistDetailActivity
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.device.DeviceController
import com.draletro.beauty.assist.fragment.AssistDetailPageFragment
import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistPanelTest {

    @Test
    fun theDetailPageOpensOnlyOnceTheLinkHoldsContent() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = AssistClientViewModel()
        // a device controller that takes the view model's registrations and does nothing else
        viewModel.deviceController = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceController::class.java)) { _, _, _ -> null } as DeviceController
        val link = viewModel.initAssist(7L, 1, "peer", "peer-address", 720, 1280, 0)
        val panel = AssistPanel().apply { this.viewModel = viewModel }

        assertFalse(panel.openAssistDetail(activity))
        assertNull(shadowOf(activity).nextStartedActivity)

        link.addItem(AssistContentItem(2, false, 0L, "a.jpg"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.openAssistDetail(activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AssistDetailActivity::class.java.name, intent.component?.className)
        assertEquals(7L, intent.getLongExtra("link_Id", 0L))
        assertEquals(listOf(AssistContentItem(2, false, 0L, "a.jpg")), intent.getParcelableArrayListExtra<AssistContentItem>("tag_detail"))
    }

    @Test
    fun theDetailPageShowsTheSamePicturesAfterItIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = AssistClientViewModel()
        viewModel.deviceController = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceController::class.java)) { _, _, _ -> null } as DeviceController
        val link = viewModel.initAssist(7L, 1, "peer", "peer-address", 720, 1280, 0)
        val panel = AssistPanel().apply { this.viewModel = viewModel }
        for (name in listOf("a.png", "b.png")) {
            val file = File(app.cacheDir, name)
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            link.addItem(AssistContentItem(2, false, 0L, file.path))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.openAssistDetail(activity))
        val page = Robolectric.buildActivity(AssistDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // a rotation builds the page again from its saved state
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val pages = page.get().supportFragmentManager.fragments.filterIsInstance<AssistDetailPageFragment>()
        assertEquals(1, pages.size)
        assertEquals(2, pages[0].viewPager.adapter?.itemCount)
    }
}
