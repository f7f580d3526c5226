/*
 * Passes every lifecycle call, discovery start and message to each added DeviceLink in insertion
 * order. Each child reports through its own CompositeCallbackRelay, which uses that child as the
 * key. The composite therefore keeps the latest list per child in deviceInfoMap and gives the
 * caller a merged list after each report. Children must be added before startDiscovery, because
 * only links present at that moment get a relay.
 */
package com.xt.libcaptureassist.devicelink

import com.lm.components.log.Logger

/**
 * 组合接口
 */
class DeviceLinkComposite : DeviceListCallback, DeviceLink {
    private val TAG = "DeviceLinkComposite"
    private val deviceLinks: MutableList<DeviceLink> = ArrayList()
    /**
     * Keyed by child link, so a new report from the same child replaces its earlier list instead
     * of adding to it.
     */
    private val deviceInfoMap: MutableMap<Any, List<DeviceInfo>> = mutableMapOf()

    override fun startDiscovery(deviceDiscoverCallback: DeviceListCallback) {
        for (deviceLink in deviceLinks) {
            deviceLink.startDiscovery(CompositeCallbackRelay(deviceLink, this, deviceDiscoverCallback))
        }
    }

    fun updateDeviceList(callback: DeviceListCallback, key: Any, list: List<DeviceInfo>) {
        deviceInfoMap[key] = list
        // The merged list is rebuilt on every report. For example, child A with 2 devices and
        // child B with 3 give 5 entries, and a device seen by both children appears twice.
        val list = mutableListOf<DeviceInfo>()
        deviceInfoMap.forEach { (_, value) ->
            list.addAll(value)
        }
        callback.onDeviceInfoList(list)
        Logger.i(TAG, " updateDeviceInfoList list: $list")
    }

    fun addDeviceLink(deviceLink: DeviceLink) {
        deviceLinks.add(deviceLink)
    }

    override fun onDeviceInfoList(deviceInfoList: List<DeviceInfo>) {

    }

    override fun onCreate() {
        for (deviceLink in deviceLinks) {
            deviceLink.onCreate()
        }
    }

    override fun onStart() {
        for (deviceLink in deviceLinks) {
            deviceLink.onStart()
        }
    }

    override fun onPause() {
        for (deviceLink in deviceLinks) {
            deviceLink.onPause()
        }
    }

    override fun onResume() {
        for (deviceLink in deviceLinks) {
            deviceLink.onResume()
        }
    }

    override fun onStop() {
        for (deviceLink in deviceLinks) {
            deviceLink.onStop()
        }
    }

    override fun onDestroy() {
        for (deviceLink in deviceLinks) {
            deviceLink.onDestroy()
        }
    }

    //分发消息
    override fun dispatch(discoverMsg: Any): Boolean {
        for (deviceLink in deviceLinks) {
            deviceLink.dispatch(discoverMsg)
        }
        // The composite returns true whatever the children return, since it ignores their results.
        return true
    }

    /**
     * 将子设备链接上报的设备列表交给组合对象汇总
     */
    class CompositeCallbackRelay(private val deviceLink: DeviceLink,
                                 private val composite: DeviceLinkComposite,
                                 private val callback: DeviceListCallback
    ) : DeviceListCallback {
        override fun onDeviceInfoList(deviceInfoList: List<DeviceInfo>) {
            composite.updateDeviceList(callback, deviceLink, deviceInfoList)
        }
    }
}
