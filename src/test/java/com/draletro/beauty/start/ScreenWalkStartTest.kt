package com.draletro.beauty.start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.preference.Preference
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.corecamera.ui.view.GuideLineView
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.audio.importmusic.MusicImportStartTest
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.gallery.ui.GalleryEntryStartTest
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.mc.preview.setting.module.more.SwitchLightLayout
import com.draletro.beauty.share.ShareView
import com.draletro.beauty.subscribe.ui.widget.PriceContentLayout
import com.lorsavia.liteinternational.R
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp: the walk goes from
 * the legal consent through the camera page by touches given to the window, and each control that
 * a screen's code uses is more than 0 px, wholly on the screen and reached by a touch at its middle.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
class ScreenWalkStartTest {

    private val faults = ArrayList<String>()

    private fun check(screen: String, root: View, vararg ids: Int) {
        ids.forEach { id ->
            val view = root.findViewById<View>(id)
            if (view == null) faults += "$screen: ${root.resources.getResourceEntryName(id)} is missing" else check(screen, view)
        }
    }

    private fun check(screen: String, view: View) {
        StartFlow.unusable(view)?.let { faults += "$screen: $it" }
    }

    /** The activity that the last tap started, started as the system would. */
    private fun opened(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(StartFlow.application()).nextStartedActivity
            ?: throw AssertionError("the tap on ${from.javaClass.simpleName} started nothing; faults so far: $faults")
        // An intent of an action only (the settings' pages) goes to the activity that takes it.
        val name = intent.component?.className ?: from.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { drawn() }
    }

    /** Lets the frames after a tap come (the camera page holds the frame clock). */
    private fun drawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The back key, which puts an open panel away. */
    private fun back(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        PanelFlow.settle()
        drawn()
    }

    /** A tap through the window on the view of this id, and the frames after it. */
    private fun tap(root: View, id: Int) = tap(root.findViewById<View>(id))

    private fun tap(view: View) {
        StartFlow.clearClickThrottle()
        StartFlow.tapOnScreen(view)
        drawn()
    }

    @Test
    fun eachControlWithinThreeTouchesOfTheStartCanBeUsed() {
        // The launch logs the consent just before it taps agree: the dialog's controls are checked then.
        val camera = StartFlow.launch { line ->
            if (line.startsWith("consent:")) {
                check("legal consent", ShadowDialog.getLatestDialog().window!!.decorView, R.id.dialog_agree_btn, R.id.dialog_disagree_btn)
            }
        }
        StartFlow.cameraOn(camera)
        val page = camera.window.decorView
        check("camera page", page, R.id.btn_camera_setting, R.id.btn_multi_grid, R.id.btn_music, R.id.btn_camera_light,
            R.id.btn_switch_camera, R.id.switch_auto_save_btn, R.id.switch_hq_btn, R.id.btn_beauty, R.id.btn_filter, R.id.btn_style,
            R.id.btn_posture, R.id.layout_open_gallery_preview)
        musicWay(camera, page)

        tap(page, R.id.btn_camera_setting)
        check("camera settings", page, R.id.btn_camera_time_lapse, R.id.btn_composition, R.id.btn_camera_touch, R.id.btn_camera_settings)
        tap(page, R.id.btn_camera_settings)
        val appSettings = opened(camera)
        check("app settings", appSettings.window.decorView, R.id.left, android.R.id.list)
        settingsWay(camera, page, appSettings)
        // The drop-down, where it is still open, is put away.
        if (page.findViewById<View>(R.id.btn_camera_time_lapse).isShown) tap(page, R.id.btn_camera_setting)
        if (page.findViewById<View>(R.id.btn_camera_time_lapse).isShown) faults += "camera settings: the drop-down stays open"

        tap(page, R.id.btn_multi_grid)
        check("ratio", page, R.id.multi_grid_view)
        tap(page, R.id.btn_multi_grid)

        // The beauty panel opens over the camera page, and the back key puts it away.
        tap(page, R.id.btn_beauty)
        val beauty = PanelFlow.opened(camera, BeautyFilterFragment::class.java).requireView()
        check("beauty panel", beauty, R.id.tb_choose_type_bar, R.id.rl_face_adjust_reset, R.id.btn_panel_down, R.id.ib_original,
            R.id.rl_filter_item_content)
        back(camera)

        val vipTab = StartFlow.views(page.findViewById(R.id.view_camera_type)).filterIsInstance<TextView>()
            .first { it.text.toString() == camera.getString(R.string.str_only_for_vip) }
        check("camera page", vipTab)
        tap(vipTab)
        val vip = opened(camera)
        check("VIP page", vip.window.decorView, R.id.go_back, R.id.subscribe_buy_tv, R.id.conceal_policy_tv,
            R.id.user_service_tv, R.id.user_redeem_tv)
        vipWay(vip)

        // The user has allowed what the album page asks for.
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        // The album holds pictures: files in the camera folder and the media store's rows, which the album queries.
        GalleryEntryStartTest.MediaStoreProvider.serve(
            GalleryEntryStartTest.MediaStoreProvider.pictures("IMG", 640, 480, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW))
        tap(page, R.id.layout_open_gallery_preview)
        galleryWay(opened(camera))

        // Last, as it leaves the camera page: the shutter takes a picture and the decorate page shows it.
        tap(page, R.id.btn_shutter)
        val host = camera as FragmentActivity
        StartFlow.waitFor("the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(host)?.view?.isShown == true }
        drawn()
        check("decorate page", StartFlow.decoratePage<FragmentDecoratePicture>(host)!!.requireView(), R.id.btn_frag_decorate_save,
            R.id.btn_frag_decorate_cancel, R.id.btn_frag_decorate_edit, R.id.btn_share_back, R.id.original_pic)
        afterShutter(camera, page)

        assertEquals(emptyList<String>(), faults)
    }

    /**
     * The music button opens the import panel over the camera page; its tabs (link, video, local)
     * show their controls, a local song (one is on the device) is used and its name shows under the
     * music button; the name opens the panel again, where the song's cancel drops it, and the
     * panel's close button puts the panel away. A click in the panel comes with the frame after the
     * tap, which the second of drawn() brings at its end: a drawn() more lets the panel lay out, and
     * lets the close button's 200 ms (MusicImportPanel.hidePanel) pass before the panel goes.
     */
    private fun musicWay(camera: Activity, page: View) {
        // The user has allowed what the music panel asks for.
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        MusicImportStartTest.serveSongs(File(camera.filesDir, "Music").apply { mkdirs() }, listOf(Triple(31L, "Sunrise.mp3", 30_000L)))
        fun panel() = PanelFlow.fragments(camera).filterIsInstance<MusicImportFragment>().single().requireView()

        tap(page, R.id.btn_music)
        drawn()
        check("music panel", panel(), R.id.iv_hide_music_panel, R.id.table_link_download, R.id.table_pick_music, R.id.table_local_music)
        tap(panel(), R.id.table_link_download)
        drawn()
        check("music link tab", panel(), R.id.et_music_link, R.id.iv_download_music)
        tap(panel(), R.id.table_pick_music)
        drawn()
        check("music video tab", panel(), R.id.btnExtractMusic)
        tap(panel(), R.id.table_local_music)
        val songs = { panel().findViewById<RecyclerView>(R.id.rvLocalMusic) }
        StartFlow.waitFor("the local songs") { (songs()?.adapter?.itemCount ?: 0) > 0 }
        drawn()
        val row = songs().getChildAt(0)
        check("music local song", row, R.id.song_item_text_title, R.id.song_item_text_duration, R.id.song_item_use_button)
        tap(row, R.id.song_item_use_button)
        tap(panel(), R.id.iv_hide_music_panel)
        drawn()
        check("camera page with a song", page, R.id.btn_main_mute, R.id.tv_main_music_name)

        tap(page, R.id.tv_main_music_name)
        drawn()
        check("music panel with a song", panel(), R.id.tv_cur_select_music, R.id.tv_cancel_music_select)
        tap(panel(), R.id.tv_cancel_music_select)
        tap(panel(), R.id.iv_hide_music_panel)
        drawn()
        check("camera page after music", page, R.id.btn_camera_setting, R.id.btn_music)
    }

    /**
     * The camera settings' cells, each tapped on and back off (its word is selected while it is on;
     * the grid shows its lines), the flash round to the mode it had and the camera switched there
     * and back; then the app settings page's rows and the pages they open, each left by its back
     * button, and the app settings page closed by its own.
     */
    private fun settingsWay(camera: Activity, page: View, appSettings: Activity) {
        val gridLines = { StartFlow.views(page).filterIsInstance<GuideLineView>().firstOrNull { it.isShown && it.width > 0 && it.height > 0 } }
        for ((cell, word, taps) in listOf(Triple(R.id.btn_camera_time_lapse, R.id.tv_camera_time_lapse, 3),
                Triple(R.id.btn_composition, R.id.tv_composition, 2), Triple(R.id.btn_camera_touch, R.id.tv_camera_touch, 2))) {
            for (n in 1..taps) {
                tap(page, cell)
                val on = n < taps
                val name = page.resources.getResourceEntryName(word)
                if (page.findViewById<View>(word).isSelected != on) faults += "camera settings: after $n taps $name shows ${if (on) "off" else "on"}"
                if (cell == R.id.btn_composition && (gridLines() != null) != on) faults += "camera settings: the grid ${if (on) "on shows no" else "off still shows its"} lines"
            }
        }

        val light = page.findViewById<SwitchLightLayout>(R.id.rl_switch_light)
        val mode = light.curFlashMode
        tap(page, R.id.btn_camera_light)
        if (light.curFlashMode == mode || page.findViewById<TextView>(R.id.tv_camera_light).text.isBlank()) faults += "camera page: the flash's tap shows no new mode"
        repeat(3) { if (light.curFlashMode != mode) tap(page, R.id.btn_camera_light) }
        val cameraPart = PanelFlow.fragments(camera).filterIsInstance<PureCameraFragment>().first()
        repeat(2) {
            tap(page, R.id.btn_switch_camera)
            StartFlow.waitFor("the switched camera") { cameraPart.isCameraReady() }
        }

        val list = appSettings.findViewById<ListView>(android.R.id.list)
        fun row(key: Int): View {
            val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? Preference)?.key == appSettings.getString(key) }
            list.setSelection(position)
            drawn()
            return list.getChildAt(position - list.firstVisiblePosition)
        }
        val mirror = row(R.string.basis_platform_mirror_switch_key).findViewById<View>(R.id.switch_btn)
        check("app settings", mirror)
        val mirrored = mirror.isSelected
        tap(mirror)
        if (mirror.isSelected == mirrored) faults += "app settings: the mirror switch's tap does not turn it"
        tap(mirror)

        tap(row(R.string.basis_platform_media_save_key))
        val path = opened(appSettings)
        check("save location", path.window.decorView, R.id.left, R.id.rg_gallery_path, R.id.right_submit)
        tap(path.window.decorView, R.id.left)
        if (!path.isFinishing) faults += "save location: its back button leaves it open"
        for (key in listOf(R.string.basis_platform_feedback_key, R.string.basis_platform_service_key,
                R.string.basis_platform_policy_key, R.string.basis_platform_open_source_key)) {
            tap(row(key))
            val web = opened(appSettings)
            val screen = "web page of " + appSettings.getString(key)
            check(screen, web.window.decorView, R.id.tv_web_back)
            if (key == R.string.basis_platform_feedback_key) check(screen, web.window.decorView, R.id.tv_web_my_feedback)
            tap(web.window.decorView, R.id.tv_web_back)
            if (!web.isFinishing) faults += "$screen: its back button leaves it open"
        }
        // Logged out, the last row offers the login, which asks first in a dialog; its close button puts it away.
        tap(row(R.string.basis_platform_login_key))
        val login = ShadowDialog.getLatestDialog()
        check("login dialog", login.window!!.decorView, R.id.iv_login_dialog_close, R.id.btn_douyin_login)
        tap(login.window!!.decorView, R.id.iv_login_dialog_close)
        if (login.isShowing) faults += "login dialog: its close button leaves it open"
        tap(appSettings.window.decorView, R.id.left)
        if (!appSettings.isFinishing) faults += "app settings: its back button leaves it open"
    }

    /**
     * The VIP page's price cards (from the subscription server), each picked by a tap; buying the
     * picked one reaches the billing stand-in, which has no store: the page says so and stays. The
     * policy and terms texts open their web pages, and the back button closes the page.
     */
    private fun vipWay(vip: Activity) {
        val root = vip.window.decorView
        val cards = { StartFlow.views(vip.findViewById(R.id.price_show_layout)).filterIsInstance<PriceContentLayout>().toList() }
        StartFlow.waitFor("the VIP page's prices") { cards().size == 3 }
        drawn()
        for (card in cards()) {
            check("VIP page", card)
            tap(card)
            if (!card.isContentSelected()) faults += "VIP page: a tapped price card is not picked"
        }
        ShadowToast.reset()
        tap(root, R.id.subscribe_buy_tv)
        StartFlow.waitFor("the buy's answer") { ShadowToast.getTextOfLatestToast() != null }
        if (vip.isFinishing) faults += "VIP page: the unpaid buy closed it"
        for (id in listOf(R.id.conceal_policy_tv, R.id.user_service_tv)) {
            tap(root, id)
            val web = opened(vip)
            check("web page of the VIP page's ${root.resources.getResourceEntryName(id)}", web.window.decorView, R.id.tv_web_back)
            tap(web.window.decorView, R.id.tv_web_back)
        }
        tap(root, R.id.go_back)
        if (!vip.isFinishing) faults += "VIP page: its back button leaves it open"
    }

    /**
     * From the decorate page after the shutter: its save writes the picture to the album (and asks
     * for the album page) and opens the share panel, whose cancel puts it away; the page's cancel
     * goes back to the camera page, with its shutter and the long-video word.
     */
    private fun afterShutter(camera: Activity, page: View) {
        val host = camera as FragmentActivity
        val picture = StartFlow.decoratePage<FragmentDecoratePicture>(host)!!.requireView()
        tap(picture, R.id.btn_frag_decorate_save)
        StartFlow.waitFor("the album page") { shadowOf(camera).nextStartedActivity != null }
        StartFlow.waitFor("the share panel") { StartFlow.views(picture).any { it is ShareView && it.isShown } }
        val share = StartFlow.views(picture).filterIsInstance<ShareView>().single()
        settled(share.findViewById(R.id.fl_share))
        check("share panel", share, R.id.share_list, R.id.cancel)
        StartFlow.views(share.findViewById(R.id.share_list)).filter { it.id == R.id.share_item_name }.forEach { check("share panel", it) }
        tap(share, R.id.cancel)
        settled(share.findViewById(R.id.fl_share))
        decorateTools(camera, picture)

        tap(picture, R.id.btn_frag_decorate_cancel)
        StartFlow.waitFor("the camera page") { StartFlow.decoratePage<FragmentDecoratePicture>(host) == null }
        drawn()
        check("camera page", page, R.id.btn_shutter)
        val longVideo = StartFlow.views(page.findViewById(R.id.view_camera_type)).filterIsInstance<TextView>()
            .first { it.text.toString() == camera.getString(R.string.str_long_video) }
        check("camera page", longVideo)
    }

    /**
     * View animations (a panel's slide, whose touches wait for its end and whose hiding ends in gone) and scrolls
     * move on only in the frames a screen draws: they run to their end, and a frame is drawn.
     */
    private fun settled(root: View) {
        StartFlow.views(root).forEach { view ->
            StartFlow.endAnimation(view, SystemClock.uptimeMillis())
            view.clearAnimation()
        }
        drawn()
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * The album picker, its folder list (the title) and a picture, which opens in the picture editor; the editor's
     * tabs, and its reshape page.
     */
    private fun galleryWay(picker: Activity) {
        val album = picker.window.decorView
        check("album picker", album, R.id.tv_header, R.id.tv_title)
        val cells = album.findViewById<RecyclerView>(R.id.thumb_preview_list_view)
        StartFlow.waitFor("the album's pictures") { cells.childCount >= 4 && cells.getChildAt(0).width > 0 }
        tap(album, R.id.tv_title)
        settled(album)
        check("album folders", album, R.id.folder_thumb, R.id.folder_name)
        tap(album, R.id.tv_title)
        settled(album)
        check("album picker", cells.getChildAt(0))
        tap(cells.getChildAt(0))

        val retouch = opened(picker)
        val openedAt = System.currentTimeMillis()
        val editor = retouch.window.decorView
        check("picture editor", editor, R.id.iv_back, R.id.btn_save, R.id.tv_style, R.id.tv_filter, R.id.tv_edit, R.id.tv_beauty,
            R.id.tv_makeups, R.id.btn_liquify, R.id.recycler_edit)
        // Each tab shows its list, whose effects load in the background.
        for ((tab, list) in listOf(R.id.tv_style to R.id.recycler_style, R.id.tv_beauty to R.id.recycler_beauty,
                R.id.tv_makeups to R.id.recycler_makeup, R.id.tv_filter to R.id.recycler_filter)) {
            tap(editor, tab)
            settled(editor)
            val items = editor.findViewById<RecyclerView>(list)
            StartFlow.waitFor("the ${editor.resources.getResourceEntryName(list)} list") { items.width > 0 }
            check("picture editor", items)
        }
        // The editor takes the reshape tap from 1.3 s after it opened (GalleryFragment.handleTabClick, by the wall clock).
        StartFlow.waitFor("the reshape button's start") { System.currentTimeMillis() - openedAt > 1300 }
        tap(editor, R.id.btn_liquify)
        check("reshape page", opened(retouch).window.decorView, R.id.ib_close, R.id.go_back, R.id.ib_original, R.id.levels, R.id.export)
    }

    companion object {
        private lateinit var subscribeData: File

        /** The subscription server, with its price list, for the VIP page's prices. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            subscribeData = Files.createTempDirectory("subscribe-server").toFile()
            TestServers.resource("/com/draletro/beauty/subscribe/servers/subscribe/price_list.json").copyTo(File(subscribeData, "price_list.json"))
            TestServers.subscribe(subscribeData)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            TestServers.stopAll()
            subscribeData.deleteRecursively()
        }
    }

    /**
     * The decorate page's tools after its save (the share and save words save again and close the page, and the
     * templates button has no action: they are only checked): Edit opens the saved picture in the retouch page,
     * whose back button brings the decorate page back. The test's media store keeps no bytes: the saved picture
     * is written where the device's media store keeps it.
     */
    private fun decorateTools(camera: Activity, picture: View) {
        check("decorate page", picture, R.id.btn_douyin_share, R.id.btnCutSame, R.id.tv_save_local, R.id.iv_save_local)
        tap(picture, R.id.btn_frag_decorate_edit)
        val edit = shadowOf(camera).peekNextStartedActivity() ?: throw AssertionError("the decorate page's edit opened nothing; faults so far: $faults")
        File(edit.getStringExtra("file_path")!!).takeIf { it.length() == 0L }?.apply { parentFile!!.mkdirs() }?.outputStream()?.use {
            CaptureManager.getInstance().getPictureResult()!!.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val retouch = opened(camera)
        val root = retouch.window.decorView
        check("retouch page", root, R.id.iv_back, R.id.btn_save, R.id.tv_style, R.id.tv_filter, R.id.tv_edit, R.id.tv_beauty,
            R.id.tv_makeups, R.id.btn_liquify)
        // Its back button brings the decorate page back (no result: nothing was retouched), as the system hands it on.
        tap(root, R.id.iv_back)
        if (!retouch.isFinishing) faults += "retouch page: its back button leaves it open"
        shadowOf(camera).receiveResult(edit, shadowOf(retouch).resultCode, shadowOf(retouch).resultIntent)
        drawn()
        check("decorate page after the retouch page", picture, R.id.btn_frag_decorate_edit, R.id.btn_frag_decorate_save,
            R.id.btn_frag_decorate_cancel)
    }
}
