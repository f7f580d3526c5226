package com.draletro.beauty.guidance

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.MiscUtils
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * The rating prompt: a user who has saved six pictures and used the app on the two days
 * before today starts it today (the tracker counts today as the third active day), takes a
 * picture with the shutter and saves it on the decorate page: the seventh save asks for a store
 * rating, and "to the store" opens the app's store page and ends the asking.
 */
@RunWith(StartRunner::class)
class RatingPromptStartTest {

    @Test
    fun seventhSaveOnTheThirdActiveDayAsksForARating() {
        val day = 24 * 60 * 60 * 1000L
        val today = MiscUtils.startOfDay(Date())
        // What the earlier sessions left.
        val config = SysConfigStorage.getInstance()
        config.setInt("sys_picture_save_times", 6)
        config.setString("sys_daily_active_time", "${today - 2 * day},${today - day}")
        config.flush()

        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        StartFlow.waitFor("the third active day") { config.getString("sys_daily_active_time").split(",").size == 3 }
        assertEquals("${today - 2 * day},${today - day},$today", config.getString("sys_daily_active_time"))

        shadowOf(FuCore.getCore().context as Application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StartFlow.tap(activity.findViewById(R.id.btn_shutter))
        StartFlow.waitFor("the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null }
        val page = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!
        // The decorate page's "save to this phone" icon.
        val saveLocal = page.requireView().findViewById<View>(R.id.iv_save_local)
        assertTrue(saveLocal.isShown)
        saveLocal.performClick()
        StartFlow.waitFor("the rating prompt") { ShadowDialog.getLatestDialog() is ScoreGuideDialog }

        val prompt = ShadowDialog.getLatestDialog() as ScoreGuideDialog
        assertTrue(prompt.isShowing)
        assertEquals(7, config.getInt("sys_picture_save_times", 0))
        assertEquals(activity.getString(R.string.score_guide_dialog_content),
            prompt.findViewById<TextView>(R.id.textview_confirm_dialog_content).text.toString())
        val toStore = prompt.findViewById<Button>(R.id.btn_confirm_dialog_ok)
        assertEquals(activity.getString(R.string.score_guide_dialog_to_store), toStore.text.toString())

        toStore.performClick()
        StartFlow.idle()
        val store = generateSequence { shadowOf(StartFlow.application()).nextStartedActivity }
            .firstOrNull { it.action == Intent.ACTION_VIEW && it.data?.scheme == "market" }
        assertNotNull("the store page does not open", store)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), store!!.data)
        assertFalse(prompt.isShowing)
        assertEquals(1, config.getInt("sys_already_scored", 0))
    }
}
