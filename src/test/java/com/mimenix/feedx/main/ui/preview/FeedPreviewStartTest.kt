package com.mimenix.feedx.main.ui.preview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.JediMultiTypeAdapter
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.ui.CutSameFeedActivity
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Job 43 (as far as it stands): tapping a template of the feed's grid asks for the route
 * //template/preview with the tapped template's id and its list; the preview page of that
 * template (FeedPreviewFragment) shows the template as the feed server served it. The screens
 * that host it for the route (MultiFeedPreviewActivity and its slide/pager fragments) are not in
 * the build yet, so the test hosts the page in the feed's own activity.
 */
@RunWith(StartRunner::class)
class FeedPreviewStartTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    private fun firstPage(activity: CutSameFeedActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPageListFragment>().firstOrNull { it.view != null && it.arguments?.getLong("ARG_KEY_ID") == 101L }
            ?.let { (it as Fragment).view?.findViewById<RecyclerView>(R.id.pageList) }

    @Test
    fun tappedTemplateOpensItsPreview() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/feedserver/collections.json")!!.toURI()).parent)
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val activity = Robolectric.buildActivity(CutSameFeedActivity::class.java, Intent(start, CutSameFeedActivity::class.java)).setup().get()

        waitFor("the first collection's templates") { firstPage(activity)?.let { laidOut(it).childCount >= 3 } == true }
        val list = laidOut(firstPage(activity)!!)
        val tapped = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Mountain trip" }
        tapped.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Uri.parse("ulikeabroad://template/preview"), intent.data)
        assertEquals("5002", intent.getStringExtra("key_current_template_id"))
        assertEquals("101", intent.getStringExtra("key_id"))

        val item = (list.adapter as JediMultiTypeAdapter<*>).currentList.filterIsInstance<FeedItem>()
            .first { it.id.toString() == intent.getStringExtra("key_current_template_id") }
        val preview = FeedPreviewFragment.newInstance(item, activity, isSingle = false, isFirst = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()

        val view = preview.requireView()
        assertEquals("Mountain trip", view.findViewById<TextView>(R.id.previewTitle).text.toString())
        assertEquals("Mia Lens", view.findViewById<TextView>(R.id.previewAuthorName).text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.previewLikeCount).text.toString())
    }
}
