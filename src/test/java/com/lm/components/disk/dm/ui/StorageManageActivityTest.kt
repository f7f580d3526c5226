package com.lm.components.disk.dm.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lm.components.disk.dm.ui.detail.DetailFragment
import com.lm.components.disk.dm.ui.summary.SummaryFragment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageManageActivityTest {

    @Test
    fun theStoragePageOpensOnTheSummary() {
        val intent = StorageManageActivity.Launcher().buildLaunchInit(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(StorageManageActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SummaryFragment)
        assertEquals(
            activity.getString(R.string.yxdkm_title_summary),
            activity.findViewById<TextView>(R.id.toolbar_title).text.toString()
        )
    }

    @Test
    fun aCategoryWithNothingToCleanLeavesItsDetailPage() {
        val intent = StorageManageActivity.Launcher().buildLaunchInit(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(StorageManageActivity::class.java, intent).setup().get()
        val summary = activity.supportFragmentManager.findFragmentById(R.id.container) as SummaryFragment
        val shown = mutableListOf<Fragment>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shown.add(f)
            }
        }, false)

        summary.launchDetailPage("cache")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown.any { it is DetailFragment })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SummaryFragment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}
