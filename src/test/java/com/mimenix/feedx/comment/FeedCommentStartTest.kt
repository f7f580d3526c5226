package com.mimenix.feedx.comment

import com.draletro.beauty.start.StartFlow.waitFor
import com.draletro.beauty.start.StartFlow.laidOut
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.comment.ui.FeedCommentFragment
import com.mimenix.feedx.main.ui.CutSameFeedActivity
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.main.ui.preview.FeedPreviewFragment
import com.mimenix.feedx.report.widget.ReportDialog
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * A signed-in user opens a template's preview from the feed and taps its comment count;
 * the comments the feed server holds for it show (a comment with its reply; the author badge only on the
 * template author's); a comment is published, an empty one is refused by the page, a comment and a reply
 * are liked, a comment is replied to, another's comment is reported from its menu and the published
 * one is deleted from its menu; the server keeps each change.
 */
@RunWith(StartRunner::class)
class FeedCommentStartTest {

    private fun rows(list: RecyclerView): List<View> = laidOut(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun texts(list: RecyclerView): List<String> =
        rows(list).mapNotNull { it.findViewById<TextView>(R.id.content)?.text?.toString() }

    private fun row(list: RecyclerView, text: String): View = rows(list).first { it.findViewById<TextView>(R.id.content)?.text?.startsWith(text) == true }

    private fun shows(list: RecyclerView, text: String) = texts(list).any { it.startsWith(text) || it.contains(": $text") }

    private fun serverComment(server: FeedServer, text: String) = server.comments().firstOrNull { it.get("content").asString == text }

    /** A tap after the page's click throttle (half a second) has passed. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    @Test
    fun commentsListPublishLikeReplyDelete() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/feedserver/collections.json")!!.toURI()).parent)
        val server = FeedServer.startForRun()
        BDAccountDelegate.signIn(9001)
        val start = StartFlow.launch {}
        val activity = Robolectric.buildActivity(CutSameFeedActivity::class.java, Intent(start, CutSameFeedActivity::class.java)).setup().get()

        fun grid() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPageListFragment>().firstOrNull { it.view != null && it.arguments?.getLong("ARG_KEY_ID") == 101L }
            ?.let { (it as Fragment).view?.findViewById<RecyclerView>(R.id.pageList) }
        waitFor("the feed's templates") { grid()?.let { laidOut(it).childCount >= 3 } == true }
        rows(grid()!!).first { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Beach day" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tapped template's preview (route //template/preview); its comment entry opens the comments.
        val route = shadowOf(activity).nextStartedActivityForResult.intent
        val type = Class.forName(activity.packageManager.resolveActivity(route, 0)!!.activityInfo.name)
        val previews = Robolectric.buildActivity(type as Class<Activity>, route).setup().get() as FragmentActivity
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun shown() = all(previews.supportFragmentManager).filterIsInstance<FeedPreviewFragment>().firstOrNull { it.isResumed }
        waitFor("the template's preview") { shown()?.getFeedItem()?.title == "Beach day" }
        val preview = shown()!!
        tap(preview.requireView().findViewById(R.id.previewCommentCount))
        fun page() = all(previews.supportFragmentManager).filterIsInstance<FeedCommentFragment>().firstOrNull { it.view != null }
        waitFor("the comment page") { page() != null }
        val page = page()!!
        // It opens over the page the user sees, not over a neighbour the pager keeps.
        assertTrue(generateSequence(page.requireView().parent) { it.parent }.any { it === preview.requireView() })
        val list = page.requireView().findViewById<RecyclerView>(R.id.list_layout)
        waitFor("the served comments") { shows(list, "Lovely colours") && shows(list, "Used it for my holiday") }
        assertTrue(shows(list, "Thanks!"))
        assertFalse(shows(list, "So cute"))
        assertEquals("3 comments", page.requireView().findViewById<TextView>(R.id.commentNum).text.toString())
        // The badge marks the reply by the template's author (Mia Lens), not the signed-in user's comment.
        fun reply() = rows(list).first { it.findViewById<TextView>(R.id.content)?.text?.contains("Thanks!") == true }
        assertEquals(View.VISIBLE, reply().findViewById<View>(R.id.isAuthor).visibility)
        assertEquals(View.GONE, row(list, "Used it for my holiday").findViewById<View>(R.id.isAuthor).visibility)

        // Publish one; an empty one is refused by the page and never reaches the server.
        val input = page.requireView().findViewById<EditText>(R.id.commentText)
        val send = page.requireView().findViewById<TextView>(R.id.sendBtn)
        val before = server.comments().size
        input.setText("   ")
        tap(send)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(before, server.comments().size)
        input.setText("Great template")
        tap(send)
        waitFor("the published comment") { serverComment(server, "Great template") != null && shows(list, "Great template") }
        assertEquals(5001L, serverComment(server, "Great template")!!.get("template_id").asLong)
        assertEquals("", input.text.toString())

        // Like a comment.
        tap(row(list, "Lovely colours").findViewById(R.id.like))
        waitFor("the like") { serverComment(server, "Lovely colours")!!.getAsJsonObject("stats").get("is_like").asBoolean }
        waitFor("the like count") { row(list, "Lovely colours").findViewById<TextView>(R.id.likeNum).text.toString() == "3" }

        // Like a reply: it stays under its comment, liked.
        tap(reply().findViewById(R.id.like))
        waitFor("the reply's like") { serverComment(server, "Thanks!")!!.getAsJsonObject("stats").get("is_like").asBoolean }
        waitFor("the reply's like count") { reply().findViewById<TextView>(R.id.likeNum).text.toString() == "1" }

        // Reply to a comment.
        tap(row(list, "Used it for my holiday"))
        assertTrue(input.hint.toString().endsWith("@ Run User"))
        input.setText("Me too")
        tap(send)
        waitFor("the reply") { serverComment(server, "Me too") != null && shows(list, "Me too") }
        assertEquals(3L, serverComment(server, "Me too")!!.get("parent_id").asLong)

        /** The option of a comment's menu (opened by a long press). */
        fun menuOption(text: String, option: String): TextView {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            row(list, text).performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            fun find(v: View): TextView? = when (v) {
                is TextView -> v.takeIf { it.text.toString() == option }
                is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        }

        // Report another's comment from its menu: the server's reasons show, the picked one is kept there.
        val reports = server.reports().size
        menuOption("Lovely colours", "Report").performClick()
        waitFor("the report reasons") { (ShadowDialog.getLatestDialog() as? ReportDialog)?.isShowing == true }
        val reasons = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.reportTypeRv))
        assertEquals(3, reasons.adapter!!.itemCount)
        val copyright = reasons.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Copyright", copyright.text.toString())
        copyright.performClick()
        waitFor("the report") { server.reports().size > reports }
        assertEquals(1L, server.reports().last().get("id").asLong)
        assertEquals(2, server.reports().last().get("reason_type").asInt)
        waitFor("the report's toast") { ShadowToast.showedToast(activity.getString(R.string.report_success)) }

        // Delete the published comment from its menu.
        menuOption("Great template", "Delete").performClick()
        waitFor("the deletion") { serverComment(server, "Great template") == null && !shows(list, "Great template") }
        assertTrue(shows(list, "Lovely colours"))
        // No action ended in the page's failure message.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.connect_to_internet_retry)))
    }
}
