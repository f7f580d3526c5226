package com.mimenix.feedx.recommend

import com.draletro.beauty.start.StartFlow.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.draft.template.bean.TemplateIntent
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The recommended-template pop-up opened by its intent shows the feed server's template
 * (its own title, the caller's title when one is given) and plays its video over the cover; "use
 * this template" asks for the route //cut_same_select with the template and closes. A template
 * the server does not have, or no template id, closes the pop-up.
 */
@RunWith(StartRunner::class)
class FeedRecommendStartTest {

    private fun open(start: android.content.Context, feedId: String, title: String = "") =
        Robolectric.buildActivity(FeedRecommendActivity::class.java, Intent(start, FeedRecommendActivity::class.java)
            .putExtra("key_guide_feed_id", feedId).putExtra("key_guide_title", title)).setup().get()

    @Test
    fun recommendedTemplateShowsAndOpensItsPicker() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/recommend/feedserver/templates.json")!!.toURI()).parent)
        FeedServer.startForRun()
        val start = StartFlow.launch {}

        val popup = open(start, "7001")
        val root = popup.findViewById<View>(R.id.recommendTemplateRoot)
        waitFor("the template") { root.visibility == View.VISIBLE }
        assertEquals("Summer trip", popup.findViewById<TextView>(R.id.templateTitle).text.toString())
        waitFor("the video over the cover") { popup.findViewById<View>(R.id.templateCover).visibility == View.GONE }

        popup.findViewById<View>(R.id.cutSameNow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(popup).nextStartedActivity
        assertEquals(Uri.parse("ulikeabroad://cut_same_select"), next.data)
        val template = next.getSerializableExtra("template_intent") as TemplateIntent
        assertEquals("7001", template.templateId)
        assertEquals("https://template.example/summer_trip.zip", template.templateUrl)
        assertEquals("new_guide", template.enterFrom)
        assertTrue(popup.isFinishing)

        // The caller's title wins; a template without a video keeps its cover.
        val titled = open(start, "7002", "Try this one")
        waitFor("the second template") { titled.findViewById<View>(R.id.recommendTemplateRoot).visibility == View.VISIBLE }
        assertEquals("Try this one", titled.findViewById<TextView>(R.id.templateTitle).text.toString())
        assertEquals(View.VISIBLE, titled.findViewById<View>(R.id.templateCover).visibility)

        // A template the server does not have, or none at all, closes the pop-up.
        val unknown = open(start, "7999")
        waitFor("the unknown template's pop-up to close") { unknown.isFinishing }
        assertFalse(unknown.findViewById<View>(R.id.recommendTemplateRoot).visibility == View.VISIBLE)
        assertTrue(open(start, "not-an-id").isFinishing)
    }
}
