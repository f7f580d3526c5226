package com.draletro.beauty.command

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.debug.CameraDebugToolsFragment
import com.bytedance.debug.disclosure.InfoDisclosureActivity
import com.draletro.beauty.activity.TextDisplayActivity
import com.draletro.beauty.config3.ConfigHolder
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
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

/**
 * The debug console opened by its action after the start: typed commands run (a command it does
 * not know changes nothing), its info buttons open the text page with what they found, and the
 * event-verify switch is stored and read back; the disclosure page it opens shows what it found,
 * the text page shows its text, and the camera debug tools' switches act on what the start's
 * debug-tools initializer hands them.
 */
@RunWith(StartRunner::class)
class CommandConsoleStartTest {

    @Test
    fun commandsRunAndTheirResultsShow() {
        StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        // The assist tools app is installed: the console's disclosure entry is active.
        val assist = ComponentName("com.lemon.faceuassist", "com.lemon.faceuassist.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(assist)
        shadowOf(app.packageManager).addIntentFilterForActivity(assist,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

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

        // The disclosure page: each entry shows what it found in a dialog.
        again.findViewById<TextView>(R.id.tv_to_disclosure).performClick()
        val disclosureIntent = shadowOf(again).nextStartedActivity
        assertEquals(InfoDisclosureActivity::class.java.name, disclosureIntent?.component?.className)
        val disclosure = Robolectric.buildActivity(InfoDisclosureActivity::class.java, disclosureIntent).setup().get()
        disclosure.findViewById<TextView>(R.id.tv_sdk_ver_info).performClick()
        StartFlow.idle()
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        val infoText = info.findViewById<TextView>(R.id.tv_instruction).text.toString()
        assertTrue(infoText, infoText.contains("VE SDK") && infoText.contains("Effect"))

        // The text page shows the text it is opened with and closes with its close button.
        TextDisplayActivity.start(again, "first line\nsecond line")
        val textIntent = shadowOf(again).nextStartedActivity
        val textScreen = Robolectric.buildActivity(TextDisplayActivity::class.java, textIntent).setup().get()
        assertEquals("first line\nsecond line", textScreen.findViewById<TextView>(R.id.tvContent).text.toString())
        textScreen.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(textScreen.isFinishing)

        // The camera debug tools: the start's debug-tools initializer gives the draft-capacity rows
        // their switches (kept in ConfigHolder); the any-door row has none (its init is off), so
        // it stays off. A switch turned on reads back on a new page.
        assertFalse(ConfigHolder.enabled)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = showDebugTools(host)
        assertEquals(3, rows.size)
        assertEquals(listOf(false, false, false), rows.map { it.findViewById<ImageButton>(R.id.btn_switch).isSelected })
        rows[1].findViewById<ImageButton>(R.id.btn_switch).performClick()
        assertTrue(ConfigHolder.enabled)
        assertFalse(ConfigHolder.secondaryEnabled)
        rows[0].findViewById<ImageButton>(R.id.btn_switch).performClick()
        val reopened = showDebugTools(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertEquals(listOf(false, true, false), reopened.map { it.findViewById<ImageButton>(R.id.btn_switch).isSelected })
    }

    /** The debug tools page in the host, laid out; its rows. */
    private fun showDebugTools(host: FragmentActivity): List<View> {
        val fragment = CameraDebugToolsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.debug_tools_rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
