package com.draletro.beauty.command

import android.content.Intent
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The debug console opened by its action after the start: typed commands run (a command it does
 * not know changes nothing), its info buttons open the text page with what they found, and the
 * event-verify switch is stored and read back.
 */
@RunWith(StartRunner::class)
class CommandConsoleStartTest {

    @Test
    fun commandsRunAndTheirResultsShow() {
        StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        val open = Intent("com.lorsavia.lite.activity.command").setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(open, 0)
        assertEquals(CommandActivity::class.java.name, resolved?.activityInfo?.name)
        val console = Robolectric.buildActivity(CommandActivity::class.java, open).setup().get()
        val edit = console.findViewById<EditText>(R.id.edit_command)

        // Not a command: nothing is stored and no page opens.
        edit.setText("nosuchcommand")
        console.findViewById<TextView>(R.id.btn_execute).performClick()
        StartFlow.idle()
        assertNull(shadowOf(console).nextStartedActivity)
        assertEquals(0, SysConfigStorage.getInstance().getInt(22, 0))

        // The "//" prefix is added when it is missing.
        edit.setText("goindebugmode")
        console.findViewById<TextView>(R.id.btn_execute).performClick()
        assertEquals(1, SysConfigStorage.getInstance().getInt(22, 0))
        edit.setText("//gooutdebugmode")
        console.findViewById<TextView>(R.id.btn_execute).performClick()
        assertEquals(0, SysConfigStorage.getInstance().getInt(22, 1))

        console.findViewById<TextView>(R.id.sdk).performClick()
        val textPage = shadowOf(console).nextStartedActivity
        assertNotNull("the SDK versions open no page", textPage)
        val shown = Robolectric.buildActivity(SimpleTextActivity::class.java, textPage).setup().get()
        val text = shown.findViewById<TextView>(R.id.tv_simple_text).text.toString()
        assertTrue(text, text.contains("ve sdk:") && text.contains("effect sdk:"))

        // The event-verify switch is stored and the console reads it back when it opens again.
        val switch = console.findViewById<SwitchButtonLayout>(R.id.sbl_et_switch)
        val button = switch.findViewById<ImageButton>(R.id.ib_switch_et)
        assertEquals(false, button.isSelected)
        button.performClick()
        assertEquals(1, FuCore.getCore().accStg.msgStorage.getInt("USER_INFO_IS_OPEN_ET", 0))
        console.finish()
        val again = Robolectric.buildActivity(CommandActivity::class.java, open).setup().get()
        assertTrue(again.findViewById<SwitchButtonLayout>(R.id.sbl_et_switch).findViewById<ImageButton>(R.id.ib_switch_et).isSelected)
    }
}
