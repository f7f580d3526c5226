package com.draletro.beauty.libbaseuicomponent.forceupdate

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.Button
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The forced update screen, opened after the start by the intent its code expects (nothing in
 * the app sends it yet): back does not leave it, its OK opens the download link and closes it.
 */
@RunWith(StartRunner::class)
class ForceUpdateStartTest {

    @Test
    fun updateScreenOnlyLeavesThroughTheDownload() {
        StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        val intent = Intent(app, ForceUpdateActivity::class.java)
            .putExtra("pic_url", "file:///nonexistent/update.png")
            .putExtra("downloadurl", "https://localhost/update/app.apk")
            .putExtra("cleartoken", 1)
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<UpdateVersionFragment>().firstOrNull()
        assertNotNull("the update prompt does not show", fragment)
        val ok = fragment!!.requireView().findViewById<Button>(R.id.btn_positive)
        assertEquals(screen.getString(R.string.str_ok), ok.text.toString())

        // Back is swallowed: the update cannot be put aside.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        StartFlow.idle()
        assertFalse(screen.isFinishing)

        ok.performClick()
        StartFlow.idle()
        val download = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download?.action)
        assertEquals(Uri.parse("https://localhost/update/app.apk"), download?.data)
        assertTrue("the update screen stays after the download opens", screen.isFinishing)
    }
}
