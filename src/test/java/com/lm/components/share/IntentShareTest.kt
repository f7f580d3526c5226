package com.lm.components.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.lm.components.share.model.ShareParams
import com.lm.components.share.twitter.TwitterShare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentShareTest {

    @Test
    fun textShareOpensAChooserForTheTargetAppAndEmptyTextOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        TwitterShare().shareText(ShareParams.createTextWithCover(activity, "title", "desc", "", null))
        assertNull(shadowOf(activity).nextStartedActivity)

        TwitterShare().shareText(ShareParams.createTextWithCover(activity, "title", "desc", "look at this", null))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.twitter.android", send.`package`)
        assertEquals("look at this", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
