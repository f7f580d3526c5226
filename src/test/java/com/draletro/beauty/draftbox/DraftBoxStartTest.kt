package com.draletro.beauty.draftbox

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.draletro.beauty.draftbox.ui.activity.MainPageActivity
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The draft box: the app's "draft" link opens it after the start; it lists the style
 * packages the creator has saved, newest first (a draft without a name shows its package), and
 * says so when there are none.
 */
@RunWith(StartRunner::class)
class DraftBoxStartTest {

    private fun openDraftBox(): MainPageActivity {
        Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ulikeabroad://draft"))).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val app = StartFlow.application()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val draftIntent = started.first { it.component?.className == null && it.action != null && it.action!!.contains("draftbox") }
        val target = app.packageManager.resolveActivity(draftIntent, 0)?.activityInfo?.name
        assertEquals(MainPageActivity::class.java.name, target)
        assertEquals("deeplink", draftIntent.getStringExtra("enter_from_page"))
        return Robolectric.buildActivity(MainPageActivity::class.java, draftIntent).setup().get()
    }

    private fun rows(page: MainPageActivity): List<String> {
        val list = page.findViewById<ListView>(R.id.draft_box_list)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    @Test
    fun theDraftLinkListsTheStoredDrafts() {
        StartFlow.launch {}
        generateSequence { shadowOf(StartFlow.application()).nextStartedActivity }.toList()

        val empty = openDraftBox()
        assertTrue("no drafts yet", rows(empty).isEmpty())
        assertEquals(View.VISIBLE, empty.findViewById<TextView>(R.id.draft_box_empty).visibility)

        val storage = FuCore.getCore().stylePackageEditStorage as StylePackageDb
        storage.savePackage(StyleEditPackageInfo(stylePackageName = "pkg_morning", styleDisplayName = "Morning light", editLastTimestamp = 1_700_000_000_000L).apply { markAllDirty() })
        storage.savePackage(StyleEditPackageInfo(stylePackageName = "pkg_unnamed", editLastTimestamp = 1_700_000_500_000L).apply { markAllDirty() })
        storage.savePackage(StyleEditPackageInfo(stylePackageName = "pkg_old", styleDisplayName = "Old film", editLastTimestamp = 1_600_000_000_000L).apply { markAllDirty() })

        val page = openDraftBox()
        val shown = rows(page)
        assertEquals(shown.toString(), 3, shown.size)
        assertTrue(shown[0], shown[0].startsWith("pkg_unnamed"))
        assertTrue(shown[1], shown[1].startsWith("Morning light"))
        assertTrue(shown[2], shown[2].startsWith("Old film"))
        assertEquals(View.GONE, page.findViewById<TextView>(R.id.draft_box_empty).visibility)

        page.findViewById<View>(R.id.draft_box_close).performClick()
        assertTrue(page.isFinishing)
    }
}
