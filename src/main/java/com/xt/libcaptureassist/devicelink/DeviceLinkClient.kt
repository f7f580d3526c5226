/*
 * Holds process-wide discovery settings and builds the link objects that use them.
 * setBroadcastConfig stores the broadcast address, port and permission request, and it must run
 * before createDeviceLink for new values to reach the broadcast link. createDeviceLink records the
 * device id and wraps one BroadcastDeviceLink in a DeviceLinkComposite. Callers then work only
 * through the returned DeviceLink.
 */
package com.xt.libcaptureassist.devicelink

import android.content.Context
import com.google.gson.Gson
import com.lm.components.log.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 设备管理中心
 * 处理和设备连接的功能
 *
 */
object DeviceLinkClient {
    /**
     * 广播使用的协程调度器
     */
    val dispatcher: CoroutineDispatcher by lazy {
        // A cached pool creates threads on demand and reuses idle ones, so blocking socket calls
        // never wait for a fixed number of workers.
        val threadPool: ExecutorService = Executors.newCachedThreadPool()
        threadPool.asCoroutineDispatcher()
    }

    /**
     * Socket work on the broadcast pool; a failure is logged and ends only that coroutine.
     */
    val ioExceptionHandler: CoroutineContext by lazy {
        dispatcher + CoroutineExceptionHandler { _, throwable ->
            Logger.e("DeviceLinkClient", "socket io failed: $throwable")
        }
    }

    var deviceId = ""//设备号
        private set//私有set
    var gson = Gson()//json转义对象
        private set

    private var broadcastIp = "224.10.80.99"
    private var broadcastPort = 9999
    private var permissionRequest: PermissionRequest? = null

    fun setBroadcastConfig(
        broadcastIp: String = this.broadcastIp,
        _broadcastPort: Int = broadcastPort,
        permissionRequest: PermissionRequest
    ) {
        this.broadcastIp = broadcastIp
        // Omitted arguments default to the current values, so earlier settings survive, but the
        // permission request is always replaced.
        broadcastPort = _broadcastPort
        this.permissionRequest = permissionRequest
    }

    fun createDeviceLink(context: Context, deviceId: String): DeviceLink {
        this.deviceId = deviceId
        val broadcastLink = BroadcastDeviceLink(context, broadcastIp, broadcastPort)
        val composite = DeviceLinkComposite()
        composite.addDeviceLink(broadcastLink)
        return composite
    }


    interface PermissionRequest {
    }
}
