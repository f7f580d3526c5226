package com.draletro.beauty.mc.preview.panel.module.pose

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.bytedance.util.view.EffectsButton
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.posture.PostureProviderImpl
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lorsavia.liteinternational.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * The pose guide, from the start: the pose button on the camera page opens the pose panel,
 * whose list comes from the effect server replacement (the "pose" panel of this test's data; its
 * category without poses is left out) and shows the poses' rows; a tapped pose is downloaded from the
 * server and picked, its outline over the preview (the picture of the preview's ratio, following a
 * ratio switch), and a second tap takes it off.
 */
@RunWith(StartRunner::class)
class PoseGuideStartTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) PanelFlow.settle()
        assertTrue("waited for $what", done())
    }

    private fun row(activity: Activity, id: Long): View? =
        PanelFlow.views(activity.window.decorView).firstOrNull { it.contentDescription == "Posture_Info_$id" && it.isShown }

    /** The picked pose's outline over the camera preview (the pose image widget's picture). */
    private fun outline(activity: Activity): ImageView? = PanelFlow.views(activity.window.decorView)
        .filterIsInstance<ImageView>()
        .firstOrNull { view -> view.id == R.id.iv_icon && generateSequence(view.parent as? View) { it.parent as? View }.any { it.id == R.id.fl_image } }

    /** The outline's width over its height. */
    private fun outlineShape(activity: Activity): Float? =
        outline(activity)?.drawable?.let { it.intrinsicWidth.toFloat() / it.intrinsicHeight }

    @Test
    fun thePoseButtonOpensTheServersPosesAndATappedPoseIsPicked() {
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        PanelFlow.tap(activity.findViewById(R.id.btn_posture))
        val provider = PostureProviderImpl.getInstance()
        waitFor("the pose list") { provider.categories?.isNotEmpty() == true }
        assertEquals(listOf("Solo"), provider.categories.map { it.displayName })
        assertEquals(listOf(8001L, 8002L), provider.getResources(3001L).map { it.resourceId })

        waitFor("the poses' rows") { row(activity, 8001) != null }
        // A tap downloads the pose's archive from the server and picks it: its outline, from the
        // archive's picture, shows over the preview.
        row(activity, 8001)!!.performClick()
        waitFor("the tapped pose's download") { provider.getResource(8001).isReady }
        waitFor("the picked pose's outline") { outline(activity)?.let { it.isShown && it.drawable != null } == true }
        // The outline is the archive's picture of the preview's ratio (9:16 at the start).
        assertEquals(9f / 16, outlineShape(activity)!!, 0.01f)
        // A second tap on the picked pose takes it off the preview.
        row(activity, 8001)!!.performClick()
        PanelFlow.settle()
        assertTrue(outline(activity)?.isShown != true)

        // Picked again, its outline follows a ratio picked under the grid button: 3:4 gives the
        // 3:4 picture. The ratios take a tap only while the camera's preview runs.
        row(activity, 8001)!!.performClick()
        waitFor("the outline again") { outline(activity)?.let { it.isShown && it.drawable != null } == true }
        PanelFlow.tap(PanelFlow.posePanelPutAway(activity)!!)
        waitFor("the put-away pose panel") { row(activity, 8001) == null }
        StartFlow.cameraOn(activity)
        StartFlow.clearClickThrottle()
        StartFlow.tap(activity.findViewById(R.id.btn_multi_grid))
        StartFlow.clearClickThrottle()
        StartFlow.tap(PanelFlow.views(activity.findViewById(R.id.multi_grid_view)).filterIsInstance<EffectsButton>().first())
        waitFor("the 3:4 outline") { outlineShape(activity)?.let { Math.abs(it - 3f / 4) < 0.01f } == true }
    }

    private fun tapPoseButton(activity: Activity) {
        StartFlow.clearClickThrottle()
        PanelFlow.tap(activity.findViewById(R.id.btn_posture))
    }

    @Test
    fun thePutAwayButtonAndTheBackKeyCloseThePosePanel() {
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        tapPoseButton(activity)
        waitFor("the pose panel") { row(activity, 8001) != null && PanelFlow.posePanelPutAway(activity) != null }
        PanelFlow.tap(PanelFlow.posePanelPutAway(activity)!!)
        waitFor("the put-away pose panel") { row(activity, 8001) == null }

        // Opened again, it stays up until the back key closes it; the page stays.
        tapPoseButton(activity)
        waitFor("the pose panel opened again") { row(activity, 8001) != null }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor("the pose panel closed by back") { row(activity, 8001) == null }
        assertTrue(!activity.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.effect(TestServers.resource("/com/draletro/beauty/mc/preview/panel/module/pose/effect"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
