package com.draletro.beauty.basisplatform.appsetting

import android.app.Activity
import android.content.Intent
import android.preference.Preference
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.activity.ConfigGalleryPathActivity
import com.draletro.beauty.basisplatform.notifysetting.NotificationSettingActivity
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.uiwidget.preference.TipPreference
import com.draletro.beauty.uiwidget.view.SettingItem
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.file.IoUtil
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The camera page's settings button opens the app settings; a switch changed there is stored and
 * reads back the next time the page opens; its save location entry opens the gallery path page,
 * whose pick is stored as the gallery path.
 */
@RunWith(StartRunner::class)
class AppSettingsStartTest {

    @Test
    fun changedSwitchIsStoredAndReadBack() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("the settings button opens nothing", intent)
        assertEquals(AppSettingsActivity::class.java.name, intent.component?.className)

        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val mirrorKey = settings.getString(R.string.basis_platform_mirror_switch_key)
        val mirror = switchOf(settings, mirrorKey)
        val before = mirror.isSelected
        mirror.performClick()
        assertEquals(!before, mirror.isSelected)
        assertEquals(if (before) 0 else 1, GlobalStorage.getInt("sys.mirror.switch.flag", -1))
        settings.finish()

        val again = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        StartFlow.idle()
        assertEquals(!before, switchOf(again, mirrorKey).isSelected)

        // A second change goes back and is read back as well.
        switchOf(again, mirrorKey).performClick()
        assertEquals(if (before) 1 else 0, GlobalStorage.getInt("sys.mirror.switch.flag", -1))

        // Save location: the entry's action opens the gallery path page; a picked folder is stored
        // as the gallery path and is the one picked when the page opens again.
        StartFlow.clickPreference(again, again.getString(R.string.basis_platform_media_save_key))
        val pathIntent = shadowOf(app).nextStartedActivity
        assertEquals("com.draletro.beauty.activity.open.ConfigGalleryPathActivity", pathIntent?.action)
        val resolved = app.packageManager.resolveActivity(pathIntent, 0)?.activityInfo?.name
        assertEquals(ConfigGalleryPathActivity::class.java.name, resolved)
        val pathPage = Robolectric.buildActivity(ConfigGalleryPathActivity::class.java, pathIntent).setup().get()
        StartFlow.idle()
        assertEquals(Constants.beautyMeCameraDir, checkedPath(pathPage))
        pathButton(pathPage, Constants.systemCameraDir).performClick()
        pathPage.findViewById<TextView>(R.id.right_submit).performClick()
        assertEquals(Constants.systemCameraDir, SysConfigStorage.getInstance().getString(20143, ""))
        assertEquals(Constants.systemCameraDir, IoUtil.getStorageDirectory(true))
        assertTrue("storing the path does not close the page", pathPage.isFinishing)
        val pathAgain = Robolectric.buildActivity(ConfigGalleryPathActivity::class.java, pathIntent).setup().get()
        StartFlow.idle()
        assertEquals(Constants.systemCameraDir, checkedPath(pathAgain))

        // Camera settings: its twelfth tap asks the assist tools' provider, which only answers for
        // the maker's signing key; the key is not here, so the forced-camera dialog stays closed.
        val cameraSettingsKey = again.getString(R.string.basis_platform_camera_setting_key)
        repeat(12) { StartFlow.clickPreference(again, cameraSettingsKey) }
        assertFalse(ShadowDialog.getLatestDialog() is CameraSettingsDialog)

        // The notification page, opened as its launch() opens it, shows its switches.
        NotificationSettingActivity.launch(again)
        val notify = Robolectric.buildActivity(NotificationSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(7, listOf(R.id.item_friend_notification, R.id.item_follow_notification, R.id.item_fans_notification,
            R.id.item_live_notification, R.id.item_sound_notification, R.id.item_shake_notification,
            R.id.item_night_notification).count { notify.findViewById<View>(it) is SettingItem })

        // The open-source licences page (nothing opens it; its manifest entry does) lists the
        // projects of its licence file, each with its licence.
        val licences = Robolectric.buildActivity(OpenSourceActivity::class.java,
            Intent(app, OpenSourceActivity::class.java)).setup().get()
        val list = licences.findViewById<RecyclerView>(R.id.rv_open_source_license)
        StartFlow.waitFor("the licence list") { list.adapter!!.itemCount > 0 }
        assertEquals(7, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val first = list.getChildAt(0)
        assertEquals("RxJava (io.reactivex.rxjava2:rxjava)", first.findViewById<TextView>(R.id.tv_project_name).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.tv_project_license).text.contains("Apache License, Version 2.0"))
    }

    @Test
    fun loginRowKeepsItsTipSpaceEachTimeTheListMakesIt() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartFlow.idle()

        // The settings list recycles no row of its own preference classes: each layout makes the
        // row anew, and the logged-out login row keeps the tip space above it every time.
        val loginKey = settings.getString(R.string.basis_platform_login_key)
        repeat(2) {
            val group = rowOf(settings, loginKey).findViewById<View>(R.id.tips_preference_group_layout)
            assertEquals(DebugSwitch.dipToPx(18.0f), (group.layoutParams as RelativeLayout.LayoutParams).topMargin)
        }
    }

    @Test
    fun tipRowKeepsItsDividerHidden() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        StartFlow.tap(main.findViewById(R.id.btn_camera_settings))
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartFlow.idle()

        val feedbackKey = settings.getString(R.string.basis_platform_feedback_key)
        (settings.findPreference(feedbackKey) as TipPreference).hideDivider()
        assertEquals(View.GONE, rowOf(settings, feedbackKey).findViewById<View>(R.id.app_line_bar).visibility)
    }

    private fun pathButtons(activity: Activity): List<RadioButton> {
        val group = activity.findViewById<RadioGroup>(R.id.rg_gallery_path)
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }

    private fun pathButton(activity: Activity, path: String) = pathButtons(activity).single { it.tag == path }

    private fun checkedPath(activity: Activity) = pathButtons(activity).singleOrNull { it.isChecked }?.tag

    /** A finger down and up on the button; its release animation's end is the click. */

    /** The switch of the preference with this key, bound as the settings list binds it. */
    private fun switchOf(activity: Activity, key: String): View = rowOf(activity, key).findViewById(R.id.switch_btn)

    /** The row of the preference with this key, made as the settings list makes it. */
    private fun rowOf(activity: Activity, key: String): View {
        val list = activity.findViewById<ListView>(android.R.id.list)
        val adapter = list.adapter
        val position = (0 until adapter.count).first { (adapter.getItem(it) as? Preference)?.key == key }
        return adapter.getView(position, null, list)
    }
}
