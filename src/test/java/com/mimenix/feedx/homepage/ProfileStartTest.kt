package com.mimenix.feedx.homepage

import com.draletro.beauty.start.StartFlow.waitFor
import com.draletro.beauty.start.StartFlow.laidOut
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.ListType
import com.mimenix.feedx.follow.ui.FollowActivity
import com.mimenix.feedx.main.ui.AuthorPageListFragment
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.widget.FollowButton
import com.mimenix.feedx.main.widget.MoreDialog
import com.mimenix.feedx.server.FeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A creator in the follow list opens the profile (route //user/homepage) with the feed
 * server's user and that user's templates; a user id the server does not have shows the error
 * state. The profile's Follow button changes the relation on the server and on the button.
 */
@RunWith(StartRunner::class)
class ProfileStartTest {

    private fun templatesIn(profile: FragmentActivity): List<String>? {
        val list = profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<FeedPageListFragment>().firstOrNull { it.arguments?.getInt("ARG_KEY_FEED_TYPE_SIGN") == ListType.Personal.TEMPLATE.sign }
            ?.view?.findViewById<RecyclerView>(R.id.pageList) ?: return null
        laidOut(list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(route: Intent): FragmentActivity {
        val from = Robolectric.buildActivity(FollowActivity::class.java).get()
        val type = Class.forName(from.packageManager.resolveActivity(route, 0)!!.activityInfo.name)
        assertEquals(HomePageActivity::class.java, type)
        return Robolectric.buildActivity(type as Class<Activity>, route).setup().get() as FragmentActivity
    }

    @Test
    fun aCreatorOfTheFollowListOpensWithTheirTemplates() {
        FeedServer.startForRun()
        val start = StartFlow.launch {}
        val follow = Robolectric.buildActivity(FollowActivity::class.java, Intent(start, FollowActivity::class.java)).setup().get()
        var mia: View? = null
        waitFor("the followings") {
            val fragment = follow.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AuthorPageListFragment>().firstOrNull()
            val list = fragment?.view?.findViewById<RecyclerView>(R.id.pageList)?.let { laidOut(it) }
            mia = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Mia Lens" }
            mia != null
        }
        mia!!.performClick()
        val route = shadowOf(follow).nextStartedActivity
        assertEquals("9002", route.getStringExtra("user_id"))

        val profile = open(route)
        waitFor("the profile") { profile.findViewById<TextView>(R.id.userName).text.isNotEmpty() }
        assertEquals("Mia Lens", profile.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("makes travel templates", profile.findViewById<TextView>(R.id.userSignature).text.toString())

        // One tap on the More icon opens the profile's menu.
        profile.findViewById<View>(R.id.ivMore).performClick()
        StartFlow.idle()
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(menu is MoreDialog && menu.isShowing)
        menu.dismiss()
        val tabs = profile.findViewById<TabLayout>(R.id.tablayout)
        assertEquals(3, tabs.tabCount)
        waitFor("her templates") { templatesIn(profile)?.isNotEmpty() == true }
        assertEquals(listOf("Beach day", "Mountain trip"), templatesIn(profile))

        // Her profile's Follow button unfollows her on the feed server (she still follows the run's
        // user), and a second tap follows her again.
        val server = FeedServer.startForRun()
        fun relation() = server.userOf(9002).getAsJsonObject("relation_info").get("relation_type").asInt
        val button = profile.findViewById<FollowButton>(R.id.userFollow)
        val label = button.findViewWithTag<TextView>("button")
        assertEquals(RelationInfo.FollowState.FOLLOW_BI, button.state)
        assertEquals(RelationInfo.FollowState.FOLLOW_BI.sign, relation())
        StartFlow.tap(button)
        waitFor("the unfollow") { button.state == RelationInfo.FollowState.FOLLOW_YOU }
        assertEquals(RelationInfo.FollowState.FOLLOW_YOU.sign, relation())
        assertEquals("Follow", label.text.toString())
        StartFlow.tap(button)
        waitFor("the follow") { button.state == RelationInfo.FollowState.FOLLOW_BI }
        assertEquals(RelationInfo.FollowState.FOLLOW_BI.sign, relation())
        assertEquals("Friends", label.text.toString())

        // A user the server does not have: the page shows its error state in place of a profile.
        val unknown = open(Intent(Intent.ACTION_VIEW, Uri.parse("ulikeabroad://user/homepage?user_id=4242")).setPackage(start.packageName))
        waitFor("the error state") { unknown.findViewById<View>(R.id.appBarLayout).visibility != View.VISIBLE || !unknown.findViewById<View>(R.id.appBarLayout).isShown }
        assertTrue(unknown.findViewById<TextView>(R.id.userName).text.isEmpty())
    }
}
