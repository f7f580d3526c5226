package com.xt.libcaptureassist.devicelink

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BroadcastDeviceLinkTest {

    /** Announces on loopback, where this machine's broadcast would go. */
    private class LoopbackLink(context: Context, port: Int) : BroadcastDeviceLink(context, "", port) {
        override fun getLocalBroadcastIp(): List<String> = listOf(InetAddress.getLoopbackAddress().hostAddress)
    }

    @Test
    fun anAnnouncementWithAnAccentedDeviceNameArrivesWhole() {
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { peer ->
            peer.soTimeout = 10_000
            val link = LoopbackLink(RuntimeEnvironment.getApplication(), peer.localPort)
            try {
                link.dispatch(mapOf("name" to "Téléphone de Zoé", "deviceID" to "dev-1"))

                val packet = DatagramPacket(ByteArray(1024), 1024)
                peer.receive(packet)
                assertEquals("{\"name\":\"Téléphone de Zoé\",\"deviceID\":\"dev-1\"}",
                    String(packet.data, 0, packet.length, Charsets.UTF_8))
            } finally {
                link.onCreate()
            }
        }
    }
}
