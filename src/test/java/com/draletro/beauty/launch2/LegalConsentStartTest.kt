package com.draletro.beauty.launch2

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * The first launch shows the legal consent; declining it leaves the app (the process ends) and
 * nothing goes on to the camera page.
 */
@RunWith(StartRunner::class)
class LegalConsentStartTest {

    @Test
    fun declineAtFirstLaunchLeavesTheApp() {
        val app = StartFlow.application()
        var intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        // The launcher activity hands on to MainActivity, which sends the launch to the consent.
        for (step in 0 until 4) {
            val className = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(className) as Class<out Activity>, intent).setup().get()
            StartFlow.idle()
            if (activity is LegalDialogActivity) break
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        assertTrue("the consent is not asked at first launch", activity is LegalDialogActivity)
        assertTrue(AppLauncher.isLegalPending)

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        val decline = StartFlow.views(dialog.window!!.decorView).filterIsInstance<TextView>()
            .single { it.id == R.id.dialog_disagree_btn }
        assertEquals(View.VISIBLE, decline.visibility)
        assertEquals(activity!!.getString(R.string.str_legal_disagree), decline.text.toString())

        decline.performClick()
        StartFlow.idle()

        assertTrue("declining does not end the app", ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(dialog.isShowing)
        assertTrue("declining counts as consent", AppLauncher.isLegalPending)
        assertNull("declining goes on to another screen", shadowOf(activity).nextStartedActivity)
    }
}
