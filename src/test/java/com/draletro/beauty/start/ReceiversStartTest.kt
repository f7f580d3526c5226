package com.draletro.beauty.start

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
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
import org.robolectric.Shadows.shadowOf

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
        StartFlow.launch {}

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
