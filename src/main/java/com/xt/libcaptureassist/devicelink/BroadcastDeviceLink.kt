/*
 * Finds and announces devices on the local network over UDP broadcast. dispatch serializes a
 * message to JSON and, on DeviceLinkClient.dispatcher, resends it to each computed broadcast
 * address every 500 ms until publishing is switched off. startDiscovery binds a socket to the same
 * port, parses each packet as DiscoverMsgEntity and keeps a device list that it reports through
 * the callback. A device drops out of the list when no packet arrives from its address for 2
 * seconds. Publishing and discovery each have a running flag and a paused flag; the lifecycle
 * overrides set and clear them, and the background loops read them.
 */
package com.xt.libcaptureassist.devicelink

import android.content.Context
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.login.legal.SensitiveMonitor
import com.lm.components.log.Logger
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

/**
 * port is both the port discovery binds to and the destination port of every sent packet, so
 * publishers and listeners must use the same value.
 */
open class BroadcastDeviceLink(
    private val context: Context,
    multiBroadcastIp: String,
    private val port: Int
) : DeviceLink {
    /**
     * 是否是发布者
     */
    var isPublishing = false

    /**
     * 是否是订阅者
     */
    var isDiscovering = false

    /**
     * 是否暂停发布
     */
    var isPublishPaused: Boolean = false

    /**
     * 是否暂停订阅
     */
    var isDiscoverPaused: Boolean = false

    /**
     * Bound to port by startDiscovery and closed by onStart; closing it makes a blocked receive
     * throw, after which the loop sees isDiscovering false and stops.
     */
    var receiveSocket: DatagramSocket? = null

    /**
     * Replaced on each dispatch and closed by onCreate, which also clears isPublishing so the send
     * loop exits at its next check.
     */
    var sendSocket: DatagramSocket? = null
    val TAG = "BroadcastDeviceLink"
    /**
     * Discovered devices, with at most one entry per deviceId; changed only inside
     * UiThreadUtils.post blocks, and this same instance is handed to the callback.
     */
    var list = mutableListOf<DeviceInfo>()
    /**
     * Pending removal timer per sender address; a new packet from that address cancels and
     * replaces it.
     */
    var hostJobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * 判断WifiAp是否可用
     */
    @Suppress("PrivatePropertyName")
    private fun isWifiApEnabled(context: Context): Boolean? {
        // Calls the isWifiApEnabled method by reflection; a missing method or any other throwable
        // yields false, and a null result is passed on, which getBroadcastAddresses treats like
        // false.
        return try {
            val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val method = manager.javaClass.getMethod("isWifiApEnabled")
            method(manager) as Boolean?
        } catch (t: Throwable) {
            Logger.i(TAG, " isWifiApEnabled, error: ${t.message}")
            false
        }
    }

    /**
     * Returns at once; the receive loop runs on DeviceLinkClient.dispatcher until onStart clears
     * isDiscovering or the socket is missing or closed.
     */
    override fun startDiscovery(deviceDiscoverCallback: DeviceListCallback) {
        Logger.i(TAG, "startDiscoverDevices")
        isDiscovering = true
        // A bind failure is swallowed here; the closed-or-null check below then stops the loop.
        runCatching {
            receiveSocket = DatagramSocket(port)
        }
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            while (isDiscovering) {
                Logger.i(TAG, "startDiscoverDevices, pauseDiscoverDevice: $isDiscoverPaused")
                if (isDiscoverPaused) {
                    continue
                }
                // Without a bound socket (the port is taken) nothing can arrive: the loop ends
                // instead of turning without a wait.
                if (receiveSocket?.isClosed != false) {
                    return@launch
                }
                val receiveBuffer = ByteArray(1024)
                // a failure outside the receive step ends the discovery loop
                kotlin.runCatching {
                    /** 准备接收服务器返回的数据  */
                    receiveSocket?.broadcast = true

                    /**
                     * 准备一个空的数据包对象，接收服务器返回的信息
                     * 参数1为空的数据包
                     * 参数2为最大可以接收数据的长度
                     */
                    val receivePacket = DatagramPacket(receiveBuffer, receiveBuffer.size)
                    try {
                        /** 正式接收服务器返回的数据（这是一个阻塞方法，如果接收不到才会终止，否则一直阻塞）  */
                        /** 注意：如果服务器返回的数据长度超过 1024，则只包括前 1024 个字节  */
                        Logger.i(TAG, " receive begin!!")
                        receiveSocket?.receive(receivePacket)
                        Logger.i(TAG, " receive end!!")
                        val length = receivePacket.length
                        val receivedBytes = receivePacket.data
                        // Only the received length is decoded, so the unused tail of the 1024-byte
                        // buffer stays out of the text.
                        val msgString = String(receivedBytes, 0, length, Charsets.UTF_8)
                        // Text that is not valid JSON for DiscoverMsgEntity gives null, and such
                        // packets are dropped in the post block below.
                        val msg = kotlin.runCatching {
                            DeviceLinkClient.gson.fromJson(msgString, DiscoverMsgEntity::class.java)
                        }.getOrNull()
                        Logger.i(TAG, " receive end!!msg: $msgString, length: ${receivePacket.data.size}")
                        UiThreadUtils.post {
                            // Packets carrying this device's own DeviceLinkClient.deviceId are
                            // ignored, so a device that both publishes and discovers does not list
                            // itself.
                            if (msg == null || msg.deviceID == DeviceLinkClient.deviceId) {
                                return@post
                            }
                            val knownDevice = list.find { it.deviceId == msg.deviceID }
                            val deviceInfo =
                                DeviceInfo(receivePacket.address.hostAddress, msgString, msg.deviceID)
                            // A known deviceId is neither updated nor reported again; only its
                            // removal timer below is refreshed.
                            if (knownDevice == null) {
                                list.add(deviceInfo)
                                deviceDiscoverCallback.onDeviceInfoList(list)
                            }
                            hostJobs[receivePacket.address.hostAddress]?.cancel()
                            // Launched as a child of the discovery coroutine, so each packet from
                            // an address restarts a 2-second countdown. A publisher sending every
                            // 500 ms keeps resetting it; only after 2 s of silence is the entry
                            // with that netAddress removed and the list reported again.
                            hostJobs[receivePacket.address.hostAddress] = launch(Dispatchers.IO) {
                                delay(2000)
                                UiThreadUtils.post {
                                    val staleDevice =
                                        list.find { it.netAddress == receivePacket.address.hostAddress }
                                    staleDevice?.let {
                                        list.remove(it)
                                    }
                                    // The callback runs even when no entry matched the address.
                                    deviceDiscoverCallback.onDeviceInfoList(list)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }.onFailure {
                    return@launch
                }
            }
        }
    }

    /**
     * Returns false right away; the sending happens on DeviceLinkClient.dispatcher.
     */
    override fun dispatch(discoverMsg: Any): Boolean {
        // A fresh Gson serializes the message only for the log; the sent text comes from
        // DeviceLinkClient.gson.
        Logger.i(TAG, "publicDevices！！！Gson().toJson(obj): ${Gson().toJson(discoverMsg)}")
        val message = DeviceLinkClient.gson.toJson(discoverMsg)
        isPublishing = true
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            kotlin.runCatching {
                // Each dispatch closes the previous socket, opens a new one and overwrites sendSocket.
                sendSocket?.close()
                sendSocket = DatagramSocket()
                Logger.i(TAG, " ipaddress: ${getBroadcastAddresses()}, getBroadcastIP(): ${getLocalBroadcastIp()}")
                // Addresses are resolved once per dispatch, so a network change takes effect only
                // on the next dispatch.
                val addresses = getBroadcastAddresses()
                val syn = message.toByteArray(Charsets.UTF_8)
                val length = syn.size
                // one packet per broadcast address
                val sendPackets = addresses.map {
                    DatagramPacket(syn, length, it, getPort())
                }
                // While paused, the loop only waits 500 ms and checks again; otherwise each round
                // sends every packet and then waits 500 ms. An IOException is logged and the loop
                // goes on, while any other failure ends it through runCatching.
                while (true) {
                    if (!isPublishing) {
                        break
                    }
                    try {
                        if (isPublishPaused) {
                            delay(500)
                            continue
                        }
                        sendPackets.forEach {
                            sendSocket?.send(it)
                        }
                        Logger.i(TAG, " send success!!!")
                        delay(500)
                    } catch (e: IOException) {
                        Logger.i(TAG, "send exception, e: ${e.message}")
                        e.printStackTrace()
                    }

                }
            }
        }
        return false
    }

    fun getPort(): Int {
        return port
    }

    /**
     * Picks targets in order: the local broadcast addresses if any were found, else one fixed
     * address when isWifiApEnabled returns true, else a second fixed address.
     */
    fun getBroadcastAddresses(): List<InetAddress> {
        val ip = getLocalBroadcastIp()
        if (ip != null) {
            return ip.map { InetAddress.getByName(it) }
        }
        if (isWifiApEnabled(context) == true) {
            return arrayOf(InetAddress.getByName("192.168.43.255")).filterNotNull()
        }
        return arrayOf(InetAddress.getByName("255.255.255.255")).filterNotNull()
    }

    /**
     * Collects the broadcast address of every interface address on non-loopback interfaces when
     * its text starts with "192". tmpIp only records that at least one address matched, so with no
     * match, or when enumeration throws before any match, the result is null rather than an empty
     * list. A throw after a match returns the partial list. For example, one interface with a
     * matching broadcast address and one with none gives a one-element list.
     */
    open fun getLocalBroadcastIp(): List<String>? {
        val localIpList = mutableListOf<String>()
        var tmpIp: String? = null
        kotlin.runCatching {
            val enumeration = listNetworkInterfaces()
            while (enumeration.hasMoreElements()) {
                val ifc = enumeration.nextElement()
                if (ifc.isLoopback) continue
                val enumAddr = ifc.interfaceAddresses.iterator()
                while (enumAddr.hasNext()) {
                    val broadcastAddress = enumAddr.next()
                    if (broadcastAddress.broadcast != null && broadcastAddress.broadcast.hostAddress.startsWith(
                            "192"
                        )
                    ) {
                        val hostAddress = broadcastAddress.broadcast.hostAddress
                        localIpList.add(hostAddress)
                        Logger.i(TAG, " getBroadcastIP : ip: $hostAddress")
                        tmpIp = hostAddress
                    }
                }
            }
        }.onFailure {
            Logger.i(TAG, " getLocalBroadcastIP error, msg: ${it.message}")

        }
        return if (tmpIp == null) null else localIpList
    }

    /**
     * Ends publishing: clears both publish flags, which stops the send loop at its next check, and
     * closes sendSocket.
     */
    override fun onCreate() {
        Logger.i(TAG, "stopPublicDevice")
        isPublishing = false
        isPublishPaused = false
        kotlin.runCatching {
            sendSocket?.close()
        }
    }

    /**
     * Ends discovery: clears both discovery flags, cancels every pending removal timer and closes
     * receiveSocket, which unblocks a waiting receive.
     */
    override fun onStart() {
        Logger.i(TAG, "stopDiscoverDevices")
        isDiscovering = false
        isDiscoverPaused = false
        hostJobs.forEach {
            it.value.cancel()
        }
        runCatching {
            receiveSocket?.close()
        }
    }

    /**
     * Pauses publishing; onStop clears the flag again.
     */
    override fun onPause() {
        isPublishPaused = true
    }

    /**
     * Pauses discovery; onDestroy clears the flag again.
     */
    override fun onResume() {
        isDiscoverPaused = true
    }

    /**
     * Resumes publishing paused by onPause.
     */
    override fun onStop() {
        isPublishPaused = false
    }

    /**
     * Resumes discovery paused by onResume.
     */
    override fun onDestroy() {
        isDiscoverPaused = false
    }

    companion object {
        /**
         * Marked with lancet's Proxy and TargetClass for NetworkInterface.getNetworkInterfaces: it
         * logs, runs SensitiveMonitor.checkThrowException, then returns the real enumeration.
         * Anything thrown here is caught by getLocalBroadcastIp's runCatching, which then returns
         * null.
         */
        @Proxy("getNetworkInterfaces")
        @TargetClass("java.net.NetworkInterface")
        @JvmStatic
        fun listNetworkInterfaces(): Enumeration<NetworkInterface> {
            Logger.d("SensitiveMonitor", "getNetworkInterfaces")
            SensitiveMonitor.checkThrowException()
            return NetworkInterface.getNetworkInterfaces()
        }
    }
}
