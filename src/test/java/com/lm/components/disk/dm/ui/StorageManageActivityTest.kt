package com.lm.components.disk.dm.ui

import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.diskmanage.DiskRecycleModule
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lm.components.disk.dm.YxStorageManager
import com.lm.components.disk.dm.ui.detail.DetailFragment
import com.lm.components.settings.SettingsValues
import com.lm.components.utils.MiscUtils
import com.lm.components.disk.dm.ui.summary.SummaryFragment
import com.lorsavia.liteinternational.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageManageActivityTest {

    @Test
    fun theStoragePageOpensOnTheSummary() {
        val intent = StorageManageActivity.Launcher().buildLaunchIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(StorageManageActivity::class.java, intent).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SummaryFragment)
        assertEquals(
            activity.getString(R.string.yxdkm_title_summary),
            activity.findViewById<TextView>(R.id.toolbar_title).text.toString()
        )
    }

    @Test
    fun aCategoryWithNothingToCleanLeavesItsDetailPage() {
        val intent = StorageManageActivity.Launcher().buildLaunchIntent(RuntimeEnvironment.getApplication())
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

    @Test
    fun aShownDetailPageKeepsItsCategoryWhenRecreated() {
        val intent = StorageManageActivity.Launcher().buildLaunchIntent(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(StorageManageActivity::class.java, intent).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .replace(R.id.container, DetailFragment.newInstance("cache"))
            .commitNow()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = controller.get().supportFragmentManager.findFragmentById(R.id.container) as DetailFragment
        assertEquals("cache", detail.category)
    }

    @Test
    fun diskSettingsWithoutAPolicyContractLeaveTheStorageManagerOff() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own process, as StartRunner gives it: the module starts only there.
        ShadowProcess.setPid(StartRunner.PID)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo(app.packageName, StartRunner.PID, null)))
        FuCore.setApplication(app)
        val disk = JSONObject().put("disk_recycler_on", true).put("policy_contract", "")
        SettingsFacade.getInstance().onSettingsUpdate(
            SettingsValues(JSONObject().put("disk_manager_settings", disk), null, null, true))

        try {
            DiskRecycleModule().init(app)
        } finally {
            ReflectionHelpers.setStaticField(MiscUtils::class.java, "processName", null)
        }

        assertNull(YxStorageManager.policyContract)
    }
}
