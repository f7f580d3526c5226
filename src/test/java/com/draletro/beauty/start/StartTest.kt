package com.draletro.beauty.start

import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartRunner::class)
class StartTest {

    @Test
    fun launchGoesThroughConsentToTheCameraPage() {
        val activity = StartFlow.launch {}
        assertEquals("com.draletro.beauty.data.FuApplication", StartFlow.application().javaClass.name)
        assertEquals(StartFlow.MAIN_ACTIVITY, activity.javaClass.name)
        assertTrue(StartFlow.cameraPageShown(activity))
    }

    /**
     * The camera page as the start draws it: the Music button's word and the mode tabs' words
     * (Shot, Long video) stand out from what is drawn behind them.
     */
    @Test
    fun cameraPageWordsStandOutFromWhatIsBehindThem() {
        val activity = StartFlow.launch {}
        val tabNames = listOf(activity.getString(R.string.str_shot), activity.getString(R.string.str_long_video))
        val tabs = StartFlow.views(activity.findViewById(R.id.view_camera_type))
            .filterIsInstance<TextView>().filter { it.isShown && it.text.toString() in tabNames }.toList()
        assertEquals(tabNames.toSet(), tabs.map { it.text.toString() }.toSet())
        for (word in listOf(activity.findViewById<TextView>(R.id.btn_music)) + tabs) {
            val behind = StartFlow.colourBehind(word)
            val drawn = ColorUtils.compositeColors(word.currentTextColor, behind)
            val difference = maxOf(
                Math.abs(Color.red(drawn) - Color.red(behind)),
                Math.abs(Color.green(drawn) - Color.green(behind)),
                Math.abs(Color.blue(drawn) - Color.blue(behind)))
            assertTrue("\"${word.text}\": word #%08X drawn on #%08X".format(word.currentTextColor, behind), difference >= 64)
        }
    }

    /** The delete-makeup setting is on by default, so the camera page keeps the male makeup off. */
    @Test
    fun cameraPageKeepsTheDeleteMakeupDefault() {
        StartFlow.launch {}
        val disabled = MaleMakeupEffectController::class.java.getDeclaredField("disabled")
        disabled.isAccessible = true
        assertTrue(disabled.getBoolean(null))
    }
}
