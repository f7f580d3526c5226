package com.draletro.beauty.start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.preference.Preference
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.bytedance.corecamera.camera.basic.data.PictureCountStore
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.corecamera.ui.view.GuideLineView
import com.bytedance.effect.adjust.EffectDbManager
import com.bytedance.util.view.EffectsButton
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.audio.importmusic.MusicImportStartTest
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.gallery.ui.GalleryEntryStartTest
import com.draletro.beauty.gallery.ui.ThumbPreviewAdapter
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment
import com.draletro.beauty.mc.preview.setting.module.more.SwitchLightLayout
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.posture.PostureProviderImpl
import com.draletro.beauty.share.ShareView
import com.draletro.beauty.subscribe.ui.widget.PriceContentLayout
import com.google.android.material.tabs.TabLayout
import com.lm.components.subscribe.SubscribeManager
import com.lorsavia.liteinternational.R
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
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
        settled(activity.window.decorView)
    }

    /** A tap through the window on the view of this id, and the frames after it. */
    private fun tap(root: View, id: Int) = tap(root.findViewById<View>(id))

    private fun tap(view: View) {
        StartFlow.clearClickThrottle()
        StartFlow.tapOnScreen(view)
        drawn()
    }

    /** The word of this camera type in the camera page's type bar. */
    private fun typeWord(page: View, text: Int) = StartFlow.views(page.findViewById(R.id.view_camera_type)).filterIsInstance<TextView>()
        .first { it.text.toString() == page.context.getString(text) }

    @Test
    fun eachControlWithinThreeTouchesOfTheStartCanBeUsed() {
        storeEffectLists()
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
        cameraControlsWay(camera, page)

        tap(page, R.id.btn_multi_grid)
        check("ratio", page, R.id.multi_grid_view)
        tap(page, R.id.btn_multi_grid)

        // The beauty panel opens over the camera page, and the back key puts it away.
        tap(page, R.id.btn_beauty)
        val beauty = PanelFlow.opened(camera, BeautyFilterFragment::class.java).requireView()
        check("beauty panel", beauty, R.id.tb_choose_type_bar, R.id.rl_face_adjust_reset, R.id.btn_panel_down, R.id.ib_original,
            R.id.rl_filter_item_content)
        back(camera)
        effectPanels(camera, page)

        val vipTab = typeWord(page, R.string.str_only_for_vip)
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
        albumVideoWay(camera, page)

        // Last, as it leaves the camera page: the shutter takes a picture and the decorate page shows it.
        tap(page, R.id.btn_shutter)
        val host = camera as FragmentActivity
        StartFlow.waitFor("the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(host)?.view?.isShown == true }
        drawn()
        check("decorate page", StartFlow.decoratePage<FragmentDecoratePicture>(host)!!.requireView(), R.id.btn_frag_decorate_save,
            R.id.btn_frag_decorate_cancel, R.id.btn_frag_decorate_edit, R.id.btn_share_back, R.id.original_pic)
        afterShutter(camera, page)
        typesWay(camera, page)
        ratioWay(page)
        videoWay(camera, page)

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
        check("music local song", row, R.id.content, R.id.song_item_text_title, R.id.song_item_text_duration, R.id.song_item_use_button)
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
     * and back; then the app settings page's rows (its switches each turned and back, clear cache, rate us,
     * about's console) and the pages they open, each left by its back button (the feedback page's "my
     * feedback" list too), and the app settings page closed by its own.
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
        for (key in listOf(R.string.basis_platform_mirror_switch_key, R.string.basis_platform_water_mark_key, R.string.basis_platform_acne_spot_key,
                R.string.basis_platform_delete_makeup_key, R.string.basis_platform_clear_cache_key, R.string.basis_platform_market_score_key,
                R.string.basis_platform_about_key)) {
            check("app settings", row(key).let { it.findViewById<View>(R.id.switch_btn) ?: it })
        }
        // Each switch turns at a tap and back at the next (the list binds its rows anew: each is looked up again).
        for (key in listOf(R.string.basis_platform_mirror_switch_key, R.string.basis_platform_water_mark_key,
                R.string.basis_platform_acne_spot_key, R.string.basis_platform_delete_makeup_key)) {
            val switch = { row(key).findViewById<View>(R.id.switch_btn) }
            val was = switch().isSelected
            tap(switch())
            if (switch().isSelected == was) faults += "app settings: the tap on ${appSettings.getString(key)} does not turn it"
            tap(switch())
            if (switch().isSelected != was) faults += "app settings: the second tap on ${appSettings.getString(key)} does not turn it back"
        }
        // Clear cache empties the caches, and its row's size then reads 0.0M.
        val cache = R.string.basis_platform_clear_cache_key
        tap(row(cache))
        StartFlow.waitFor("the cleared cache") { row(cache).findViewById<TextView>(android.R.id.summary)?.text?.toString() == "0.0M" }
        check("app settings", row(cache).findViewById<View>(android.R.id.summary))
        // Rate us opens the app store's page of the app, outside the app.
        tap(row(R.string.basis_platform_market_score_key))
        if (shadowOf(appSettings).nextStartedActivity?.data?.scheme != "market") faults += "app settings: Rate us opens no app store"
        // The sixth tap on About opens the command console; the back key leaves it.
        repeat(6) { tap(row(R.string.basis_platform_about_key)) }
        val console = opened(appSettings)
        check("command console", console.window.decorView, R.id.ib_switch_et, R.id.edit_command, R.id.btn_execute, R.id.txt_clear,
            R.id.did, R.id.version, R.id.sdk, R.id.camera, R.id.sub_id, R.id.anr_test, R.id.javacrash)
        back(console)
        if (!console.isFinishing) faults += "command console: the back key leaves it open"

        tap(row(R.string.basis_platform_media_save_key))
        val path = opened(appSettings)
        check("save location", path.window.decorView, R.id.left, R.id.rg_gallery_path, R.id.right_submit)
        StartFlow.views(path.findViewById(R.id.rg_gallery_path)).filterIsInstance<RadioButton>().forEach { check("save location", it) }
        tap(path.window.decorView, R.id.left)
        if (!path.isFinishing) faults += "save location: its back button leaves it open"
        for (key in listOf(R.string.basis_platform_feedback_key, R.string.basis_platform_service_key,
                R.string.basis_platform_policy_key, R.string.basis_platform_open_source_key)) {
            tap(row(key))
            val web = opened(appSettings)
            val screen = "web page of " + appSettings.getString(key)
            check(screen, web.window.decorView, R.id.tv_web_back)
            if (key == R.string.basis_platform_feedback_key) {
                // Its "my feedback" opens the list of the user's feedback, whose back button leaves it.
                tap(web.window.decorView, R.id.tv_web_my_feedback)
                val mine = opened(web)
                check("my feedback", mine.window.decorView, R.id.tv_web_back, R.id.recycler_view)
                tap(mine.window.decorView, R.id.tv_web_back)
                if (!mine.isFinishing) faults += "my feedback: its back button leaves it open"
            }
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
     * goes back to the camera page, with the long-video word. The shutter is not given check()'s trial touch: it takes
     * that touch's cancel as a release (ShutterButton.handleTouch), took a second picture and opened a second decorate
     * page; the pages that its tap and videoWay's holds open show it reached.
     */
    private fun afterShutter(camera: Activity, page: View) {
        val host = camera as FragmentActivity
        val picture = StartFlow.decoratePage<FragmentDecoratePicture>(host)!!.requireView()
        tap(picture, R.id.btn_frag_decorate_save)
        StartFlow.waitFor("the album page") { shadowOf(camera).nextStartedActivity != null }
        sharePanel("share panel", picture)
        decorateTools(camera, picture)

        tap(picture, R.id.btn_frag_decorate_cancel)
        StartFlow.waitFor("the camera page") { StartFlow.decoratePage<FragmentDecoratePicture>(host) == null }
        drawn()
        check("camera page", typeWord(page, R.string.str_long_video))
    }

    /** The decorate page's share panel, once shown: its list and words are checked, and its cancel puts it away. */
    private fun sharePanel(screen: String, picture: View) {
        StartFlow.waitFor("the $screen") { StartFlow.views(picture).any { it is ShareView && it.isShown } }
        val share = StartFlow.views(picture).filterIsInstance<ShareView>().single()
        settled(share.findViewById(R.id.fl_share))
        check(screen, share, R.id.share_list, R.id.cancel)
        StartFlow.views(share.findViewById(R.id.share_list)).filter { it.id == R.id.share_item_name }.forEach { check(screen, it) }
        tap(share, R.id.cancel)
        settled(share.findViewById(R.id.fl_share))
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
     * A tap on each of the editor's tabs shows its list (whose effects load in the background), which is checked. The tab
     * bar's scroll ends before each tap: a scrolling bar takes a touch as the start of a drag.
     */
    private fun tabLists(screen: String, editor: View, vararg tabs: Pair<Int, Int>) = tabs.forEach { (tab, list) ->
        settled(editor)
        tap(editor, tab)
        settled(editor)
        val shown = editor.findViewById<RecyclerView>(list)
        StartFlow.waitFor("the $screen's ${editor.resources.getResourceEntryName(list)} list") { shown.width > 0 }
        check(screen, shown)
    }

    /**
     * The album picker, its folder list (the title) and a picture, which opens in the picture editor; the editor's
     * tabs, an edit tool's strength bar, and its reshape page.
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
        tabLists("picture editor", editor, R.id.tv_style to R.id.recycler_style, R.id.tv_beauty to R.id.recycler_beauty,
            R.id.tv_makeups to R.id.recycler_makeup, R.id.tv_filter to R.id.recycler_filter, R.id.tv_body to R.id.recycler_body,
            R.id.tv_edit to R.id.recycler_edit)
        // An edit tool shows its strength bar (laid out in the frame after the tap).
        tap(editor.findViewById<RecyclerView>(R.id.recycler_edit).getChildAt(0).findViewById(R.id.iv_filter_item_icon))
        settled(editor)
        check("picture editor's edit tool", editor, R.id.gallery_facemodeleveladjustbar)
        // The editor takes the reshape tap from 1.3 s after it opened (GalleryFragment.handleTabClick, by the wall clock).
        StartFlow.waitFor("the reshape button's start") { System.currentTimeMillis() - openedAt > 1300 }
        tap(editor, R.id.btn_liquify)
        check("reshape page", opened(retouch).window.decorView, R.id.ib_close, R.id.go_back, R.id.ib_original, R.id.levels, R.id.export)
    }

    /**
     * The shutter held records a short video, which the video decorate page shows; its cancel goes back to the camera
     * page. The long-video word turns the shutter into a recorder of segments: a press starts one and the next pauses
     * it (the camera keeps it), Undo marks the last segment and a second Undo drops it, and Done joins the rest for the
     * video decorate page; then the shot word turns the shutter back. Touches go through the window to the shutter's
     * middle, and each page that opens shows the shutter reached.
     */
    private fun videoWay(camera: Activity, page: View) {
        val host = camera as FragmentActivity
        val shutter = page.findViewById<ShutterButton>(R.id.btn_shutter)
        fun hold(ms: Long) {
            StartFlow.clearClickThrottle()
            val (x, y) = StartFlow.centreInWindow(shutter)
            val down = SystemClock.uptimeMillis()
            page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            // The held time passes in steps of 100 ms: a step's posted tasks (the shutter's start, 300 ms after the
            // finger) can wait for the frame at the step's end, which pages left open under the camera page bring.
            repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
            drawn()
        }
        fun decorated(screen: String) {
            val video = { StartFlow.decoratePage<FragmentDecorateVideo>(host)?.view?.takeIf { it.isShown } }
            StartFlow.waitFor(screen) { video() != null }
            drawn()
            check(screen, video()!!, R.id.btn_frag_decorate_save, R.id.btn_frag_decorate_cancel, R.id.btn_frag_decorate_edit,
                R.id.btn_frag_decorate_music, R.id.btn_douyin_share, R.id.btn_frag_decorate_dialog, R.id.btn_frag_decorate_chartlet,
                R.id.btn_frag_decorate_paint)
            if (screen == "video decorate page") videoMusicWay(camera, video()!!)
            tap(video()!!, R.id.btn_frag_decorate_cancel)
            StartFlow.waitFor("the camera page after the $screen") { StartFlow.decoratePage<FragmentDecorateVideo>(host) == null }
            drawn()
        }

        // The user has allowed what recording asks for.
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        hold(2500)
        decorated("video decorate page")

        tap(typeWord(page, R.string.str_long_video))
        StartFlow.waitFor("the long-video shutter") { shutter.buttonType == 1003 }
        fun kept() = PictureCountStore.loadCount(CoreCamera.settingsContext!!.getAppVersion()).videoCount
        val before = kept()
        for (n in 1..2) {
            hold(100)
            if (shutter.recordStatus != 1) faults += "long video: the shutter's press starts no segment"
            drawn()
            drawn()
            hold(100)
            StartFlow.waitFor("the long video's segment $n") { kept() == before + n }
        }
        check("long video", page, R.id.btn_recall_record, R.id.btn_finish_record)
        val time = page.findViewById<TextView>(R.id.record_times)
        val both = time.text.toString()
        if (!time.isShown || time.width == 0 || both.isBlank()) faults += "long video: the recorded time does not show"
        repeat(2) { tap(page, R.id.btn_recall_record) }
        if (shutter.recordStatus != 2 || time.text.toString() >= both) faults += "long video: Undo leaves the time at ${time.text}"
        // While it combines (the shutter gone, the combine ring in its place: the frame after Done, unless the decorate page
        // already came) the controls by the shutter keep their places in the bottom part and the type words take touches
        // (the effect buttons take none in long-video mode: EffectPanel.java:237).
        StartFlow.clearClickThrottle()
        StartFlow.tapOnScreen(page.findViewById(R.id.btn_finish_record))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        listOf(R.id.btn_beauty, R.id.btn_filter, R.id.btn_style, R.id.btn_posture, R.id.view_camera_type).map { page.findViewById<View>(it) }
            .filter { it.isShown && StartFlow.centreInWindow(it).second < page.height / 2 }
            .forEach { faults += "long video combining: ${it.resources.getResourceEntryName(it.id)} leaves the bottom part" }
        if (StartFlow.decoratePage<FragmentDecorateVideo>(host) == null) check("long video combining", typeWord(page, R.string.str_shot))
        decorated("long video decorate page")

        tap(typeWord(page, R.string.str_shot))
        StartFlow.waitFor("the shot shutter") { shutter.buttonType == 1002 }
    }

    /**
     * The album lists videos to a VIP user only (PreviewSettingController asks for pictures and videos then): the user
     * is one (as the subscription server answers) while a video seeded in the album opens in the video editor. Its
     * trim tab (the frames' strip, whose seek bar takes touches on its handles) shows at the start, and each other tab
     * its panel: the lists, and the music panel's volume bars and recent songs; the back button leaves the editor. In
     * the album picker the folder list picks a folder, and the header's close button leaves the picker. (Reshape does
     * nothing on a video: left out.)
     */
    private fun albumVideoWay(camera: Activity, page: View) {
        val vip = SubscribeManager.instance.database
        vip.updateUserVipInfo(JSONObject("""{"is_vip":true}"""))
        val clip = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/VID_0.mp4")
        clip.writeBytes(ByteArray(4096) { (it * 5).toByte() })
        // What the device's decoder reads from the clip.
        for ((key, value) in listOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "3000",
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "640", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "480",
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "0")) ShadowMediaMetadataRetriever.addMetadata(clip.path, key, value)
        GalleryEntryStartTest.MediaStoreProvider.rows += mapOf(MediaStore.MediaColumns._ID to "100", MediaStore.MediaColumns.DATA to clip.path,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera", MediaStore.MediaColumns.DATE_ADDED to "1700000100",
            MediaStore.MediaColumns.DURATION to "3000", MediaStore.MediaColumns.MIME_TYPE to "video/mp4")
        tap(page, R.id.layout_open_gallery_preview)
        val picker = opened(camera)
        val album = picker.window.decorView
        val cells = album.findViewById<RecyclerView>(R.id.thumb_preview_list_view)
        val items = { (cells.adapter as ThumbPreviewAdapter).mediaItems }
        StartFlow.waitFor("the album's video") { items().any { it.isVideo } && cells.childCount >= 5 && cells.getChildAt(0).width > 0 }
        drawn()
        val video = cells.findViewHolderForAdapterPosition(items().indexOfFirst { it.isVideo })!!.itemView
        check("album picker", video, R.id.video_duration)
        tap(video)

        val editing = opened(picker)
        val editor = editing.window.decorView
        check("video editor", editor, R.id.iv_back, R.id.btn_save, R.id.tv_style, R.id.tv_filter, R.id.tv_edit, R.id.tv_beauty,
            R.id.tv_makeups, R.id.tv_cut, R.id.tv_music, R.id.rv_video_preview)
        tabLists("video editor", editor, R.id.tv_style to R.id.recycler_style, R.id.tv_filter to R.id.recycler_filter,
            R.id.tv_edit to R.id.recycler_edit, R.id.tv_beauty to R.id.recycler_beauty, R.id.tv_makeups to R.id.recycler_makeup)
        tap(editor, R.id.tv_music)
        // The song used from the music panel before is a recent one: the panel shows its volume bars and the recent list
        // once the list is read (before, it shows Add music).
        StartFlow.waitFor("the video editor's recent songs") { editor.findViewById<View>(R.id.barMusic).width > 0 }
        settled(editor)
        check("video editor's music", editor, R.id.barMusic, R.id.barOrigin, R.id.rvRecentList)
        tap(editor, R.id.tv_cut)
        settled(editor)
        check("video editor's trim", editor, R.id.rv_video_preview, R.id.tv_music)
        tap(editor, R.id.iv_back)
        if (!editing.isFinishing) faults += "video editor: its back button leaves it open"

        tap(album, R.id.tv_title)
        settled(album)
        tap(StartFlow.views(album).last { it.id == R.id.folder_name && it.isShown })
        settled(album)
        check("album picker", album, R.id.tv_header, R.id.tv_title)
        tap(album, R.id.tv_header)
        if (!picker.isFinishing) faults += "album picker: its close button leaves it open"
        // The subscription server's answer for this device (no VIP): an empty info.
        vip.updateUserVipInfo(JSONObject())
    }

    /**
     * The filter and looks panels, the beauty panel's body tab and the pose panel, with the lists
     * that storeEffectLists() left: each opens by a tap on its camera-page button; its labels and
     * items are checked, a label and an item take a tap, and the controls the pick shows are
     * checked; the back key (the pose panel: its put-away button) closes it, and the page's buttons
     * are usable again.
     */
    private fun effectPanels(camera: Activity, page: View) {
        fun shown(root: View, test: (View) -> Boolean) = StartFlow.views(root).filter { it.isShown && test(it) }.toList()
        fun items(panel: View) = shown(panel) { it.id == R.id.rl_filter_item_content }
        fun tabs(labels: TabLayout) = (0 until labels.tabCount).map { labels.getTabAt(it)!! }
        fun pick(screen: String, panel: View, label: View, vararg shownByThePick: Int) {
            tap(label)
            items(panel).forEach { check(screen, it) }
            tap(items(panel).last())
            check(screen, panel, *shownByThePick)
        }
        val pageButtons = intArrayOf(R.id.btn_camera_setting, R.id.btn_beauty, R.id.btn_filter, R.id.btn_style, R.id.btn_posture)

        check("camera page after the beauty panel", page, *pageButtons)
        tap(page, R.id.btn_filter)
        val filters = PanelFlow.opened(camera, PureFilterFragment::class.java).requireView()
        StartFlow.waitFor("the stored filters") { items(filters).size == 3 }
        val filterLabels = tabs(filters.findViewById(R.id.tl_pure_filter_label)).map { it.view }
        filterLabels.forEach { check("filter panel", it) }
        // The strength bar shows while the panel opens and stays usable after a filter is picked: only
        // the none item (isValid() true) hides it (PureFilterViewModel.onEffectSelected).
        check("filter panel", filters, R.id.lv_face_model_adjustor_bar)
        pick("filter panel", filters, filterLabels[1], R.id.rv_pure_filter, R.id.lv_face_model_adjustor_bar)
        back(camera)
        check("camera page after the filter panel", page, *pageButtons)

        tap(page, R.id.btn_style)
        val looks = PanelFlow.opened(camera, StyleFragment::class.java).requireView()
        StartFlow.waitFor("the stored looks") { items(looks).size == 3 }
        val lookLabels = tabs(looks.findViewById(R.id.tl_style_label)).map { it.view }
        lookLabels.forEach { check("looks panel", it) }
        pick("looks panel", looks, lookLabels.last(), R.id.rv_style)
        back(camera)
        check("camera page after the looks panel", page, *pageButtons)

        tap(page, R.id.btn_beauty)
        val beauty = PanelFlow.opened(camera, BeautyFilterFragment::class.java).requireView()
        val body = tabs(beauty.findViewById(R.id.tb_choose_type_bar))
            .first { it.customView?.findViewById<TextView>(R.id.tab_tv)?.text == camera.getString(R.string.str_body) }.view
        check("body tab", body)
        pick("body tab", beauty, body, R.id.lv_face_model_adjustor_bar, R.id.ib_original, R.id.rl_face_adjust_reset, R.id.btn_panel_down)
        back(camera)
        check("camera page after the body tab", page, *pageButtons)

        // The pose panel lies over the page (its fragment has no view of its own); a pose tapped is
        // downloaded and picked, its buttons show over the preview, and a second tap takes it off.
        tap(page, R.id.btn_posture)
        fun pose() = shown(page) { it.contentDescription == "Posture_Info_8001" }.firstOrNull()
        StartFlow.waitFor("the served poses") { pose() != null && PanelFlow.posePanelPutAway(camera) != null }
        tabs(StartFlow.views(page.findViewById(R.id.tp_viewpager)).filterIsInstance<TabLayout>().single()).forEach { check("pose panel", it.view) }
        shown(page) { it.contentDescription?.startsWith("Posture_") == true }.forEach { check("pose panel", it) }
        tap(pose()!!)
        // As in PoseGuideStartTest, the second tap comes once the pose's archive is downloaded and its outline shows.
        val outline = page.findViewById<View>(R.id.fl_image).findViewById<ImageView>(R.id.iv_icon)
        StartFlow.waitFor("the picked pose") {
            PostureProviderImpl.getInstance().getResource(8001).isReady && outline.isShown && outline.drawable != null && page.findViewById<View>(R.id.iv_contrast).isShown
        }
        check("pose panel", page, R.id.iv_contrast, R.id.iv_line, R.id.iv_none)
        tap(pose()!!)
        StartFlow.waitFor("the pose taken off") { !page.findViewById<View>(R.id.iv_contrast).isShown }
        check("pose panel", PanelFlow.posePanelPutAway(camera)!!)
        tap(PanelFlow.posePanelPutAway(camera)!!)
        StartFlow.waitFor("the put-away pose panel") { pose() == null }
        // As in PoseGuideStartTest: the page's buttons take a tap again once the camera's preview runs anew.
        StartFlow.cameraOn(camera)
        check("camera page after the pose panel", page, *pageButtons)
    }

    /**
     * Before the launch, for effectPanels: the filter, looks and body lists as an earlier run stored
     * them (as LooksFilterStartTest and BodyPanelStartTest do), body beauty on in the stored remote
     * settings, and the effect server's poses (as PoseGuideStartTest serves them).
     */
    private fun storeEffectLists() {
        val db = EffectDbManager().apply { init(StartFlow.application()) }
        fun store(panel: String, type: Int, vararg labels: Pair<String, List<String>>) = labels.forEachIndexed { i, (label, names) ->
            PanelFlow.storeLabel(db, "${type * 100 + i + 1}", label, panel, type, i,
                names.mapIndexed { n, name -> PanelFlow.storedEffect("${type * 1000 + (i + 1) * 10 + n + 1}", name, panel, type) })
        }
        store("filter2", 5, "Portrait" to listOf("Fresh", "Warm"), "Scenery" to listOf("Forest"))
        store("default", 15, "Trendy" to listOf("Pop", "Film"), "Classic" to listOf("Retro"))
        store("body", 21, "Body" to listOf("Slim", "Long legs"))
        StartFlow.application().getSharedPreferences("online_settings", 0).edit().putString("beauty_body_config", "{\"gpu_type\": 1}").commit()
        TestServers.effect(TestServers.resource("/com/draletro/beauty/mc/preview/panel/module/pose/effect"))
    }

    /**
     * The camera page's own controls: the auto-save and HD switches, each tapped on or off (its
     * picture follows; turned on, its tip shows under them) and back; a tap on the preview, which
     * starts the focus ring there and shows the exposure bar beside it; and the "Shot" word of the
     * camera-type bar, the type in use, whose tap opens no decorate page.
     */
    private fun cameraControlsWay(camera: Activity, page: View) {
        for (id in listOf(R.id.switch_auto_save_btn, R.id.switch_hq_btn)) {
            val switch = page.findViewById<View>(id)
            val name = page.resources.getResourceEntryName(id)
            val was = switch.isSelected
            val picture = switch.background.current
            tap(switch)
            if (switch.isSelected == was || switch.background.current === picture) faults += "camera page: the tap on $name does not turn it"
            // Turned on, the switch's tip (a word to read, which takes no touch) shows wholly on the page.
            val tip = page.findViewById<TextView>(R.id.setting_guide_tips)
            val at = IntArray(2).also { tip.getLocationInWindow(it) }
            if (!was && (!tip.isShown || tip.text.isBlank() || tip.width == 0 || tip.height == 0 || at[0] < 0 || at[1] < 0 ||
                    at[0] + tip.width > page.width || at[1] + tip.height > page.height)) faults += "camera page: the tip after $name is not wholly shown"
            tap(switch)
            if (switch.isSelected != was) faults += "camera page: the second tap on $name does not turn it back"
        }

        val preview = page.findViewById<View>(R.id.rl_empty_background)
        check("camera page", preview)
        tap(preview)
        val ring = page.findViewById<View>(R.id.iv_focus_anim_view)
        val at = IntArray(2).also { preview.getLocationInWindow(it) }
        val ringAt = IntArray(2).also { ring.getLocationInWindow(it) }
        val (x, y) = at[0] + preview.width / 2 to at[1] + preview.height / 2
        if (!ring.isShown || x !in ringAt[0] until ringAt[0] + ring.width || y !in ringAt[1] until ringAt[1] + ring.height) {
            faults += "camera page: the focus ring (${ring.width}x${ring.height} px at ${ringAt.toList()}) does not take in the tap at ($x, $y)"
        }
        check("camera page after a focus tap", page, R.id.exposure_adjust_bar)

        // The Shot word is the type in use: its tap changes nothing and takes no picture.
        tap(typeWord(page, R.string.str_shot))
        if (StartFlow.decoratePage<FragmentDecoratePicture>(camera as FragmentActivity) != null) faults += "camera page: a tap on the Shot word in use opens the decorate page"
    }

    /**
     * The decorate page's tools after its save (the share and save words save again and close the page, and the
     * templates button has no action: they are only checked): Edit opens the saved picture in the retouch page,
     * whose back button brings the decorate page back. Edit again: a filter picked there enables the retouch page's
     * save, whose result brings the decorate page's share button; it opens the share panel, whose cancel puts it away.
     * The test's media store keeps no bytes: each saved picture is written where the device's media store keeps it.
     */
    private fun decorateTools(camera: Activity, picture: View) {
        check("decorate page", picture, R.id.btn_douyin_share, R.id.tv_bottom_douyin_share, R.id.iv_bottom_douyin_share, R.id.btnCutSame,
            R.id.tv_save_local, R.id.iv_save_local)
        fun inAlbum(path: String) = File(path).takeIf { it.length() == 0L }?.apply { parentFile!!.mkdirs() }?.outputStream()?.use {
            CaptureManager.getInstance().getPictureResult()!!.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        tap(picture, R.id.btn_frag_decorate_edit)
        val edit = shadowOf(camera).peekNextStartedActivity() ?: throw AssertionError("the decorate page's edit opened nothing; faults so far: $faults")
        inAlbum(edit.getStringExtra("file_path")!!)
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

        // A filter's default strength is a change (a beauty item starts at none); the editor stand-in leaves the picture as shot.
        tap(picture, R.id.btn_frag_decorate_edit)
        val again = shadowOf(camera).peekNextStartedActivity() ?: throw AssertionError("the decorate page's second edit opened nothing; faults so far: $faults")
        val retouched = opened(camera)
        val editor = retouched.window.decorView
        // The tab bar's scroll to the edit tab ends first: a scrolling bar takes a touch as the start of a drag.
        settled(editor)
        tap(editor, R.id.tv_filter)
        settled(editor)
        val filters = editor.findViewById<RecyclerView>(R.id.recycler_filter)
        StartFlow.waitFor("the retouch page's filters") { filters.childCount > 1 }
        tap(filters.getChildAt(1))
        if (!editor.findViewById<View>(R.id.btn_save).isEnabled) faults += "retouch page: a picked filter leaves its save disabled"
        tap(editor, R.id.btn_save)
        StartFlow.waitFor("the retouch page's save") { retouched.isFinishing }
        inAlbum(shadowOf(retouched).resultIntent!!.getStringExtra("extra_file_path")!!)
        shadowOf(camera).receiveResult(again, shadowOf(retouched).resultCode, shadowOf(retouched).resultIntent)
        drawn()
        check("decorate page after the retouch page's save", picture, R.id.btn_share_decorate, R.id.btn_frag_decorate_edit,
            R.id.btn_frag_decorate_save, R.id.btn_frag_decorate_cancel)
        // The share button opens the share panel, whose cancel puts it away.
        tap(picture, R.id.btn_share_decorate)
        sharePanel("share panel from the share button", picture)
    }

    /**
     * The ratio choices, open under the ratio button: each is checked; a tap on another picks it (its
     * button shows picked, the choices close, and the effect buttons' words stand out from their
     * buttons in the new ratio's look), and the ratio button and a tap on the one picked before
     * bring that back. Late in the walk: a picked ratio lays the pose buttons out anew, under the
     * pose panel outside 9:16 (ImageWidget.adjustIconMargins).
     */
    private fun ratioWay(page: View) {
        val grid = page.findViewById<View>(R.id.multi_grid_view)
        tap(page, R.id.btn_multi_grid)
        val choices = StartFlow.views(grid).filter { it is EffectsButton && it.isShown }.toList()
        choices.forEach { check("ratio", it) }
        val was = choices.first { it.isSelected }
        for (choice in listOf(choices.first { it !== was }, was)) {
            if (!grid.isShown) tap(page, R.id.btn_multi_grid)
            tap(choice)
            if (!choice.isSelected || grid.isShown) faults += "ratio: the tapped choice ${choices.indexOf(choice)} is not picked"
            check("camera page after a ratio", page, R.id.btn_multi_grid, R.id.btn_beauty, R.id.btn_filter, R.id.btn_style, R.id.btn_posture)
            val words = listOf(R.id.btn_beauty, R.id.btn_filter, R.id.btn_style)
                .map { page.findViewById<View>(it).findViewById<TextView>(R.id.tv_switch_face) } + page.findViewById<TextView>(R.id.btn_posture)
            for (word in words) {
                val behind = StartFlow.colourBehind(word) or Color.BLACK
                if (ColorUtils.calculateContrast(ColorUtils.compositeColors(word.currentTextColor, behind), behind) < 3) {
                    faults += "camera page after a ratio: \"${word.text}\" #%08X on #%08X".format(word.currentTextColor, behind)
                }
            }
        }
    }

    /**
     * The video decorate page's music button opens the music panel over the page: the song used in musicWay is a
     * recent one, so it shows the volume bars and the recent list (Add music, then the song); Add music opens the
     * import panel over it, whose close button puts it away, and the back key puts the music panel away. (The page's
     * sticker and paint tools are left out: a tap on either animates the tool buttons, among them the sound button
     * that FragmentVideoDecTool adds with no place in the layout, and TabButtonAnimator fails on its missing LayoutParams.)
     */
    private fun videoMusicWay(camera: Activity, video: View) {
        tap(video, R.id.btn_frag_decorate_music)
        StartFlow.waitFor("the video decorate page's recent songs") {
            (video.findViewById<View>(R.id.barMusic)?.width ?: 0) > 0 && (video.findViewById<RecyclerView>(R.id.rvRecentList)?.childCount ?: 0) > 1
        }
        val recent = video.findViewById<RecyclerView>(R.id.rvRecentList)
        settled(video)
        check("video decorate page's music", video, R.id.barMusic, R.id.barOrigin)
        check("video decorate page's music", recent, R.id.iv_add, R.id.tv_name)
        tap(recent, R.id.iv_add)
        val import = video.findViewById<View>(R.id.fragment_container_music_import)
        settled(import)
        check("video decorate page's music import", import, R.id.iv_hide_music_panel, R.id.table_link_download, R.id.table_pick_music,
            R.id.table_local_music)
        tap(import, R.id.iv_hide_music_panel)
        drawn()
        back(camera)
        check("video decorate page after its music", video, R.id.btn_frag_decorate_music, R.id.btn_frag_decorate_save)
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
     * The type bar offers Shot, Long video and Only for VIP, each tapped elsewhere in the walk (its list has no shoot-same,
     * cut-same or draft word: CameraTypeView.rebuildItems adds none). A finger sliding along the bar picks the word it
     * stops at (CameraTypeView.snapToNearest): one word on is long video, whose page keeps its controls usable; one more
     * is VIP, whose page opens and its back button closes; sliding back two words brings the photo type again.
     */
    private fun typesWay(camera: Activity, page: View) {
        val bar = page.findViewById<View>(R.id.view_camera_type)
        val shutter = page.findViewById<ShutterButton>(R.id.btn_shutter)
        val words = listOf(R.string.str_shot, R.string.str_long_video, R.string.str_only_for_vip).map { typeWord(page, it) }
        words.forEach { check("type bar", it) }
        val step = StartFlow.centreInWindow(words[1]).first - StartFlow.centreInWindow(words[0]).first
        fun slide(by: Int) {
            val (x, y) = StartFlow.centreInWindow(bar)
            val down = SystemClock.uptimeMillis()
            page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            for (i in 1..10) page.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30L, MotionEvent.ACTION_MOVE, x - by * step * i / 10f, y, 0))
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x - by * step, y, 0))
            drawn()
            drawn()
        }
        slide(1)
        StartFlow.waitFor("the long-video shutter by a slide") { shutter.buttonType == 1003 }
        check("long video by a slide", page, R.id.btn_camera_setting, R.id.btn_multi_grid, R.id.btn_music, R.id.btn_camera_light,
            R.id.btn_switch_camera, R.id.btn_beauty, R.id.btn_filter, R.id.btn_style, R.id.btn_posture, R.id.layout_open_gallery_preview)
        slide(1)
        val vip = opened(camera)
        check("VIP page by a slide", vip.window.decorView, R.id.go_back, R.id.subscribe_buy_tv)
        tap(vip.window.decorView, R.id.go_back)
        if (!vip.isFinishing) faults += "VIP page by a slide: its back button leaves it open"
        slide(-2)
        StartFlow.waitFor("the shot shutter by a slide") { shutter.buttonType == 1002 }
        words.forEach { check("type bar after the slides", it) }
        check("camera page after the slides", page, R.id.btn_camera_setting, R.id.btn_beauty, R.id.btn_filter, R.id.btn_style, R.id.btn_posture)
    }
}
