package com.lm.components.disk.dm.ui

import android.app.Application
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lm.components.disk.dm.ui.summary.SummaryFragment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
