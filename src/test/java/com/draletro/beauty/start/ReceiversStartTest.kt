package com.draletro.beauty.start

import android.app.AlarmManager
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.webkit.WebView
import android.widget.Button
import com.draletro.beauty.activity.WebViewActivity
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.NetworkStateChangeEvent
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lm.components.utils.NetworkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's broadcast receivers, as the system reaches them: each broadcast of the manifest's
 * intent filters (and the alarm's own) is sent to the running app and does what its receiver says.
 */
@RunWith(StartRunner::class)
class ReceiversStartTest {

    private val app get() = StartFlow.application()

    private fun posted(vararg names: String, send: () -> Unit): List<BaseEvent> {
        val events = mutableListOf<BaseEvent>()
        val listener = object : EventListener {
            override fun onEvent(event: BaseEvent): Boolean {
                events += event
                return false
            }
        }
        names.forEach { EventBus.getInstance().addListener(it, listener) }
        send()
        StartFlow.idle()
        names.forEach { EventBus.getInstance().removeListener(it, listener) }
        return events
    }

    @Test
    fun eachBroadcastDoesWhatItsReceiverSays() {
        val main = StartFlow.launch {}

        // A network change reaches the bus with the state read at the broadcast.
        val network = posted("NetworkStateChangeEvent") { app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        assertEquals(1, network.size)
        assertEquals(NetworkUtils.getNetworkStatus(app), (network[0] as NetworkStateChangeEvent).state)

        // An outgoing call and a ringing phone each post their event; an idle phone state posts none.
        val phone = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        val outgoing = posted("PhoneOutgoingCallEvent", "PhoneCallEvent") {
            app.sendBroadcast(Intent("android.intent.action.NEW_OUTGOING_CALL"))
        }
        assertEquals(listOf("PhoneOutgoingCallEvent"), outgoing.map { it.id })
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        StartFlow.idle()
        val idle = posted("PhoneOutgoingCallEvent", "PhoneCallEvent") {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        }
        assertEquals(emptyList<String>(), idle.map { it.id })
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        StartFlow.idle()
        val ringing = posted("PhoneOutgoingCallEvent", "PhoneCallEvent") {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        }
        assertEquals(listOf("PhoneCallEvent"), ringing.map { it.id })

        // A locale change clears the stored request times and versions and asks for the lists again.
        val storage = SysConfigStorage.getInstance()
        storage.setLong(20204, 1234L)
        storage.setInt(20214, 7)
        storage.setInt(1011, 0)
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        StartFlow.idle()
        assertEquals(0L, storage.getLong(20204, -1L))
        assertEquals(0, storage.getInt(20214, -1))
        assertEquals(1, storage.getInt(1011, -1))

        // A file a web page hands to the download manager (after the user confirms the app's dialog):
        // once its download completes, the receiver posts the file the download manager names; the
        // end of a download queued before it, not the app's, posts nothing.
        val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val other = downloads.enqueue(DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1/files/other.zip")))
        WebViewActivity.startWebView(main, "", "http://127.0.0.1/page.html", false)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        StartFlow.idle()
        val webView = generateSequence(listOf(web.window.decorView)) { level ->
            level.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        shadowOf(webView).downloadListener.onDownloadStart("http://127.0.0.1/files/guide.pdf", "robolectric",
            "attachment; filename=guide.pdf", "application/pdf", 2048L)
        StartFlow.idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(com.lorsavia.liteinternational.R.id.btn_confirm_dialog_ok).performClick()
        StartFlow.idle()
        val done = { id: Long ->
            posted("DownloadFileEvent") {
                app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            }
        }
        assertEquals(emptyList<BaseEvent>(), done(other))
        val pageFile = shadowOf(downloads).let { shadow ->
            (0L until shadow.requestCount).single { shadow.getRequest(it)?.let { r -> shadowOf(r).uri.path } == "/files/guide.pdf" }
        }
        val file = done(pageFile).single()
        val expected = downloads.query(DownloadManager.Query().setFilterById(pageFile)).use {
            it.moveToFirst(); it.getString(it.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))
        }
        assertEquals(expected, file.javaClass.getDeclaredField("filePath").apply { isAccessible = true }.get(file))

        // The alarm's broadcast sets the next alarm, 15 minutes on, to the same receiver.
        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent().setClassName(app, "com.draletro.beauty.booter.BooterReceiver\$AlarmReceiver"))
        StartFlow.idle()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime >= before + 900_000L)
        assertEquals("com.draletro.beauty.booter.BooterReceiver\$AlarmReceiver",
            shadowOf(alarm.operation).savedIntent.component!!.className)
    }
}
