package com.draletro.beauty.start

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.animation.Transformation
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.share.ShareView
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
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

        tap(page, R.id.btn_camera_setting)
        check("camera settings", page, R.id.btn_camera_time_lapse, R.id.btn_composition, R.id.btn_camera_touch, R.id.btn_camera_settings)
        tap(page, R.id.btn_camera_settings)
        check("app settings", opened(camera).window.decorView, R.id.left, android.R.id.list)
        tap(page, R.id.btn_camera_setting)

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
        check("VIP page", opened(camera).window.decorView, R.id.go_back, R.id.subscribe_buy_tv, R.id.conceal_policy_tv,
            R.id.user_service_tv, R.id.user_redeem_tv)

        // The user has allowed what the album page asks for.
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(page, R.id.layout_open_gallery_preview)
        check("album picker", opened(camera).window.decorView, R.id.tv_header, R.id.tv_title)

        // Last, as it leaves the camera page: the shutter takes a picture and the decorate page shows it.
        tap(page, R.id.btn_shutter)
        val host = camera as FragmentActivity
        StartFlow.waitFor("the decorate page") { StartFlow.decoratePage<FragmentDecoratePicture>(host)?.view?.isShown == true }
        drawn()
        check("decorate page", StartFlow.decoratePage<FragmentDecoratePicture>(host)!!.requireView(), R.id.btn_frag_decorate_save,
            R.id.btn_frag_decorate_cancel, R.id.btn_frag_decorate_edit, R.id.btn_share_back)
        afterShutter(camera, page)

        assertEquals(emptyList<String>(), faults)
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

        tap(picture, R.id.btn_frag_decorate_cancel)
        StartFlow.waitFor("the camera page") { StartFlow.decoratePage<FragmentDecoratePicture>(host) == null }
        drawn()
        check("camera page", page, R.id.btn_shutter)
        val longVideo = StartFlow.views(page.findViewById(R.id.view_camera_type)).filterIsInstance<TextView>()
            .first { it.text.toString() == camera.getString(R.string.str_long_video) }
        check("camera page", longVideo)
    }

    /** The panel's animation (its touches wait for the end of it; its hiding ends in gone) run to its end. */
    private fun settled(panel: View) {
        panel.animation?.let {
            val t = Transformation()
            it.getTransformation(SystemClock.uptimeMillis(), t)
            it.getTransformation(it.startTime + it.startOffset + it.duration + 1, t)
        }
        panel.clearAnimation()
        drawn()
    }
}
