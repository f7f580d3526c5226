package com.mimenix.feedx.main.ui.preview

import com.draletro.beauty.start.StartFlow.waitFor
import com.draletro.beauty.start.StartFlow.laidOut
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.main.ui.CutSameFeedActivity
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Tapping a template of the feed's grid opens the route //template/preview with the
 * tapped template and its list; the manifest's filter gives MultiFeedPreviewActivity, whose
 * vertical pager shows the template (FeedPreviewFragment) as the feed server served it, and a swipe
 * up shows the list's next template. The single preview (its intent with a template_id) shows the
 * template the server has, and closes with a message for one it has not.
 */
@RunWith(StartRunner::class)
class FeedPreviewStartTest {

    /** Draws a frame of the screen, as the display would (a pager's scroll moves on with each frame). */
    private fun drawn(root: View): View {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return root
    }

    private fun firstPage(activity: CutSameFeedActivity): RecyclerView? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPageListFragment>().firstOrNull { it.view != null && it.arguments?.getLong("ARG_KEY_ID") == 101L }
            ?.let { (it as Fragment).view?.findViewById<RecyclerView>(R.id.pageList) }

    /** The title of the preview page that is resumed (the one on screen). */
    private fun shownTitle(preview: FragmentActivity): String? {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(preview.supportFragmentManager).filterIsInstance<FeedPreviewFragment>().firstOrNull { it.isResumed }
            ?.view?.findViewById<TextView>(R.id.previewTitle)?.text?.toString()
    }

    /** A finger moving up over most of the screen. */
    private fun swipeUp(screen: View) {
        val down = SystemClock.uptimeMillis()
        val x = screen.width / 2f
        val from = screen.height * 0.8f
        val to = screen.height * 0.15f
        fun send(action: Int, time: Long, y: Float) {
            val event = MotionEvent.obtain(down, time, action, x, y, 0)
            screen.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, down, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, down + step * 10L, from + (to - from) * step / 10)
        send(MotionEvent.ACTION_UP, down + 110L, to)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun tappedTemplateOpensItsPreviewAndSwipesToTheNext() {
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
        val target = Class.forName(activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        assertEquals(MultiFeedPreviewActivity::class.java, target)

        val preview = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        waitFor("the tapped template's preview") { drawn(preview.window.decorView); shownTitle(preview) == "Mountain trip" }
        val page = preview.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FeedPreviewFragment>().first { it.isResumed }.requireView()
        assertEquals("Mia Lens", page.findViewById<TextView>(R.id.previewAuthorName).text.toString())
        assertEquals("3", page.findViewById<TextView>(R.id.previewLikeCount).text.toString())

        // The first preview shows the scroll tips over the page; a tap on them takes them away.
        val tips = ArrayList<View>().also { preview.window.decorView.findViewsWithText(it, preview.getString(R.string.feed_preview_scroll_tips), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, tips.size)
        (tips[0].parent as View).performClick()
        assertTrue(!tips[0].isAttachedToWindow)

        // A swipe up shows the next template of the list.
        swipeUp(preview.window.decorView)
        waitFor("the next template") { drawn(preview.window.decorView); shownTitle(preview) == "City lights" }

        // The single preview, by its intent: the template the server has shows; one it has not
        // closes the screen with its message.
        val single = Robolectric.buildActivity(SingleFeedPreviewActivity::class.java,
            Intent(start, SingleFeedPreviewActivity::class.java).putExtra("template_id", "5004")).setup().get()
        waitFor("the single template's preview") { drawn(single.window.decorView); shownTitle(single) == "Birthday cake" }
        val gone = Robolectric.buildActivity(SingleFeedPreviewActivity::class.java,
            Intent(start, SingleFeedPreviewActivity::class.java).putExtra("template_id", "4242")).setup().get()
        waitFor("the missing template's screen to close") { gone.isFinishing }
        assertEquals(start.getString(R.string.template_nowhere_try_other), ShadowToast.getTextOfLatestToast())
    }
}
