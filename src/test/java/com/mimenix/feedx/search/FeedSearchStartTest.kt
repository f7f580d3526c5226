package com.mimenix.feedx.search

import com.draletro.beauty.start.StartFlow.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.main.ui.AuthorPageListFragment
import com.mimenix.feedx.main.ui.CutSameFeedActivity
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The feed's search box opens the search (route //template/search); a blank word is
 * refused with a hint, a typed word goes into the history and its results come from the feed
 * server, templates and tutorials each under their own tab; a creator's name finds her card under
 * the creators tab.
 */
@RunWith(StartRunner::class)
class FeedSearchStartTest {

    private fun titlesIn(activity: FragmentActivity, keywordTab: Int): List<String>? {
        val tabs = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FeedPageListFragment>()
        val list = tabs.firstOrNull { it.arguments?.getInt("ARG_KEY_FEED_TYPE_SIGN") == keywordTab }?.view?.findViewById<RecyclerView>(R.id.pageList)
            ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    @Test
    fun aTypedWordIsSearchedOnTheFeedServer() {
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val feed = Robolectric.buildActivity(CutSameFeedActivity::class.java, Intent(start, CutSameFeedActivity::class.java)).setup().get()
        waitFor("the feed") { feed.findViewById<TabLayout>(R.id.tablayout).tabCount > 0 }

        feed.findViewById<View>(R.id.searchTv).performClick()
        val route = shadowOf(feed).nextStartedActivity
        val type = Class.forName(feed.packageManager.resolveActivity(route, 0)!!.activityInfo.name)
        assertEquals(SearchActivity::class.java, type)
        @Suppress("UNCHECKED_CAST")
        val search = Robolectric.buildActivity(type as Class<Activity>, route).setup().get() as FragmentActivity
        StartFlow.idle()

        val input = search.findViewById<EditText>(R.id.input)
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartFlow.idle()
        assertEquals(search.getString(R.string.search_word_empty), ShadowToast.getTextOfLatestToast())

        input.setText("trip")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the template results") { titlesIn(search, 21)?.isNotEmpty() == true }
        assertEquals(listOf("Mountain trip"), titlesIn(search, 21))

        search.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        waitFor("the tutorial results") { titlesIn(search, 22)?.isNotEmpty() == true }
        assertEquals(listOf("How to cut a trip video"), titlesIn(search, 22))

        val history = search.findViewById<RecyclerView>(R.id.historyListView)
        assertEquals("trip", (history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.word)).text.toString())

        // A creator's name: the creators tab of the new results shows her card, its name and Follow on the screen.
        input.setText("mia")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartFlow.views(search.window.decorView).filterIsInstance<TabLayout>().last { it.isShown }.getTabAt(2)!!.select()
        var card: View? = null
        val root = search.window.decorView
        waitFor("the creator results, the pager's scroll at its end") {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            card = search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AuthorPageListFragment>().firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.pageList)?.findViewHolderForAdapterPosition(0)?.itemView }
            card?.let { c -> IntArray(2).also { c.getLocationInWindow(it) }[0].let { it >= 0 && it + c.width <= root.width } } == true
        }
        assertEquals("Mia Lens", card!!.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(listOf(null, null), listOf(R.id.name, R.id.follow).map { StartFlow.unusable(card!!.findViewById(it)) })
    }
}
