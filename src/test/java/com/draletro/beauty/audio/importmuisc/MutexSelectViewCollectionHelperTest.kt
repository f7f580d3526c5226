package com.draletro.beauty.audio.importmuisc

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MutexSelectViewCollectionHelperTest {

    @Test
    fun selectingATabShowsOnlyItsPage() {
        val context = RuntimeEnvironment.getApplication()
        val helper = MutexSelectViewCollectionHelper()
        val pages = List(3) { FrameLayout(context) }
        val tabs = pages.mapIndexed { i, page ->
            TableView(context).apply { bindRelativeView(page, "tab$i") }.also { helper.addTableView(it) }
        }

        helper.selectIndex(1)

        assertEquals(1, helper.currentIndex)
        assertTrue(tabs[1].selected)
        assertFalse(tabs[0].selected || tabs[2].selected)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), pages.map { it.visibility })
    }
}
