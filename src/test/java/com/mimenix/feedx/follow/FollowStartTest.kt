package com.mimenix.feedx.follow

import com.draletro.beauty.start.StartFlow.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.follow.ui.FollowActivity
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.ui.AuthorPageListFragment
import com.mimenix.feedx.main.widget.FollowButton
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The follow page opens on the signed-in user (the feed server's session user), with a
 * followings tab and a followers tab whose counts and creators come from the server; a creator is
 * unfollowed and followed again from her row, and then also on her linked account from the offer.
 */
@RunWith(StartRunner::class)
class FollowStartTest {

    private fun rowsIn(activity: FollowActivity, sign: Int): List<View>? {
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AuthorPageListFragment>().firstOrNull { it.arguments?.getInt("ARG_KEY_FEED_TYPE_SIGN") == sign } ?: return null
        val list = fragment.view?.findViewById<RecyclerView>(R.id.pageList) ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun namesIn(activity: FollowActivity, sign: Int): List<String>? =
        rowsIn(activity, sign)?.mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }

    @Test
    fun followingsAndFollowersOfTheSignedInUser() {
        val server = FeedServer.startForRun()
        BDAccountDelegate.signIn(9001)
        val start = StartFlow.launch {}
        val activity = Robolectric.buildActivity(FollowActivity::class.java, Intent(start, FollowActivity::class.java)).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
        waitFor("the tabs") { tabs.tabCount == 2 }
        assertEquals("Run User", activity.title.toString())
        assertEquals(listOf("Follow 1", "Followers 1"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })

        waitFor("the followings") { namesIn(activity, 41)?.isNotEmpty() == true }
        assertEquals(listOf("Mia Lens"), namesIn(activity, 41))

        // Her row's button unfollows her and follows her again; the server keeps each, its answer sets the button.
        fun button() = rowsIn(activity, 41)!!.first().findViewById<FollowButton>(R.id.follow)
        fun followings() = server.userOf(9001).getAsJsonObject("relation_info").getAsJsonObject("statistics").get("following_count").asInt
        assertEquals(RelationInfo.FollowState.FOLLOW_BI, button().state)
        button().performClick()
        waitFor("the unfollow") { followings() == 0 && button().state == RelationInfo.FollowState.FOLLOW_YOU }
        button().performClick()
        waitFor("the follow") { followings() == 1 && button().state == RelationInfo.FollowState.FOLLOW_BI }

        // Not yet followed on her linked account: the offer shows it and follows her there; kept, so a
        // later follow offers nothing.
        waitFor("the linked account's offer") { FollowDialog.instance?.isShowing == true }
        val offer = FollowDialog.instance!!
        assertEquals("mia.travels", offer.findViewById<TextView>(R.id.name).text.toString())
        offer.findViewById<FollowButton>(R.id.follow).performClick()
        waitFor("the offer to close once followed") { !offer.isShowing }
        button().performClick()
        waitFor("the unfollow") { followings() == 0 && button().state == RelationInfo.FollowState.FOLLOW_YOU }
        button().performClick()
        waitFor("the follow") { followings() == 1 && button().state == RelationInfo.FollowState.FOLLOW_BI }
        assertNull(FollowDialog.instance)
        tabs.getTabAt(1)!!.select()
        waitFor("the followers") { namesIn(activity, 42)?.isNotEmpty() == true }
        assertEquals(listOf("Mia Lens"), namesIn(activity, 42))
    }
}
