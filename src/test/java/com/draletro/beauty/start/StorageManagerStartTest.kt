package com.draletro.beauty.start

import android.app.Activity
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lm.components.disk.DiskUtils
import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.YxStorageManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageStatsManager
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.UUID

/**
 * The settings server holds the disk settings with a policy contract of two policies
 * (cached pictures, cleaned at once; drafts, each kept until the user picks it); the camera page's
 * cold-start idle task runs DiskRecycleModule, which starts the storage manager with them. Its
 * manage page scans the app's folders and lists both categories with their sizes (what a policy's
 * unit does not take - a folder among the cached pictures, a loose file among the drafts - is not
 * counted); cleaning the cached pictures after the confirmation deletes just those files.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [StorageManagerStartTest.StorageStatsService::class])
class StorageManagerStartTest {

    @Test
    fun storageManagerScansAndCleansWhatItsPoliciesName() {
        val dataDir = StartFlow.application().filesDir.parentFile!!
        val cache = File(dataDir, "cache/demo_cache").apply { mkdirs() }
        File(cache, "a.jpg").writeBytes(ByteArray(3000))
        File(cache, "b.jpg").writeBytes(ByteArray(5000))
        File(cache, "thumbs").mkdirs()
        File(cache, "thumbs/c.jpg").writeBytes(ByteArray(700))
        val drafts = File(dataDir, "files/demo_drafts").apply { mkdirs() }
        File(drafts, "draft1").mkdirs()
        File(drafts, "draft1/project.json").writeBytes(ByteArray(1000))
        File(drafts, "draft2").mkdirs()
        File(drafts, "draft2/project.json").writeBytes(ByteArray(2000))
        File(drafts, "index.txt").writeBytes(ByteArray(400))

        val activity = StartFlow.launch {}
        StartFlow.waitFor("the storage manager's settings") { YxStorageManager.enableUserManager() }
        assertTrue(YxStorageManager.enableUserManager())
        assertEquals(listOf("Cache", "draft"), YxStorageManager.policyContract!!.policy.map { it.id })
        YxStorageManager.launchManagePage(activity)
        val next = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertEquals("com.lm.components.disk.dm.ui.StorageManageActivity", page.javaClass.name)
        val list = page.findViewById<RecyclerView>(R.id.recycler_summary)
        StartFlow.waitFor("both categories") { list.childCount == 2 }

        // Drafts (picked by the user) come first, then the cached pictures (cleaned at once).
        assertEquals(listOf("draft" to size(3000), "cache" to size(8000)), categories(list))
        val cleanCache = list.getChildAt(1).findViewById<Button>(R.id.btn_right)
        assertEquals(page.getString(R.string.yxdkm_label_clean), cleanCache.text.toString())
        cleanCache.performClick()
        StartFlow.idle()
        val confirm = (page as FragmentActivity).supportFragmentManager.findFragmentByTag("DeleteConfirmDialog") as DialogFragment
        confirm.requireView().findViewById<Button>(R.id.btn_positive).performClick()
        StartFlow.waitFor("the cleaned category to go") { list.childCount == 1 }

        assertEquals(listOf("draft" to size(3000)), categories(list))
        assertFalse(File(cache, "a.jpg").exists())
        assertFalse(File(cache, "b.jpg").exists())
        assertTrue(File(cache, "thumbs/c.jpg").exists())
        assertTrue(File(drafts, "draft1/project.json").exists())
        assertTrue(File(drafts, "draft2/project.json").exists())
    }

    /** Each listed category's name and the size its row shows. */
    private fun categories(list: RecyclerView): List<Pair<String, String>> =
        (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.category_name).text.toString() to
                row.findViewById<TextView>(R.id.category_size).text.toString()
        }

    private fun size(bytes: Long) = DiskUtils.getFriendlySize(bytes)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.settings(TestServers.resource("/com/draletro/beauty/start/servers/disk"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }

    /**
     * The device's storage stats service, which Robolectric's host does not answer for a uid: the
     * app's own uid gets the bytes of its data folder as its data.
     */
    @Implements(StorageStatsManager::class)
    class StorageStatsService : ShadowStorageStatsManager() {
        @Implementation
        protected fun queryStatsForUid(uuid: UUID, uid: Int): StorageStats {
            val stats = ReflectionHelpers.callConstructor(StorageStats::class.java)
            val dataDir = StartFlow.application().filesDir.parentFile!!
            ReflectionHelpers.setField(stats, "dataBytes", dataDir.walk().filter { it.isFile }.sumOf { it.length() })
            return stats
        }
    }
}
