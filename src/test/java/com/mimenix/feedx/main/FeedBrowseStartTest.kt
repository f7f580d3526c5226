package com.mimenix.feedx.main

import com.draletro.beauty.start.StartFlow.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.main.ui.CutSameFeedActivity
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.server.FeedServer
import com.ss.android.common.applog.AppLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * After the start, the template feed opens with the feed server's collections as tabs, and
 * the selected tab's grid shows that collection's templates as the server serves them; an entry
 * the server sends without an id is left out. Picking the second tab shows its collection: its
 * first page (20 of its 21 templates), then, as the list's end comes into view, the next page
 * joins the grid. Once the first collection's templates show, they are reported as shown
 * (show_template), without a scroll.
 */
@RunWith(StartRunner::class)
class FeedBrowseStartTest {

    private fun titlesShown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    private fun pageOf(activity: CutSameFeedActivity, position: Int): RecyclerView? {
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPageListFragment>().firstOrNull { it.view != null && it.arguments?.getLong("ARG_KEY_ID") == listOf(101L, 102L)[position] }
        return (fragment as Fragment?)?.view?.findViewById<RecyclerView>(R.id.pageList)?.takeIf { pager.currentItem == position }
    }

    @Test
    fun collectionsShowAsTabsAndTheirTemplatesInTheGrid() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/feedserver/collections.json")!!.toURI()).parent)
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val activity = Robolectric.buildActivity(CutSameFeedActivity::class.java, Intent(start, CutSameFeedActivity::class.java)).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        waitFor("the collections") { tabs.tabCount == 2 }
        assertEquals(listOf("Travel", "Birthday"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        waitFor("the first collection's templates") { pageOf(activity, 0)?.let { titlesShown(it).size >= 3 } == true }
        assertEquals(setOf("Beach day", "Mountain trip", "City lights"), titlesShown(pageOf(activity, 0)!!).toSet())
        assertEquals(3, titlesShown(pageOf(activity, 0)!!).size)

        tabs.getTabAt(1)!!.select()
        waitFor("the second collection's templates") { pageOf(activity, 1)?.let { titlesShown(it).size >= 20 } == true }
        val party = (1..20).map { "Party $it" }
        waitFor("the second collection's next page") { pageOf(activity, 1)?.let { titlesShown(it).size == 21 } == true }
        assertEquals((listOf("Birthday cake") + party).toSet(), titlesShown(pageOf(activity, 1)!!).toSet())
    }

    @Test
    fun theFirstTemplatesShownAreReportedWithoutAScroll() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/feedserver/collections.json")!!.toURI()).parent)
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val seen = AppLog.getEvents().size
        Robolectric.buildActivity(CutSameFeedActivity::class.java, Intent(start, CutSameFeedActivity::class.java)).setup()

        fun report() = AppLog.getEvents().drop(seen).firstOrNull { it.name == "show_template" && it.params.getString("category_id") == "101" }
        waitFor("the first collection's exposure report") { report() != null }
        assertEquals(setOf("5001", "5002", "5003"), report()!!.params.getString("template_id").split(", ").toSet())
    }
}
