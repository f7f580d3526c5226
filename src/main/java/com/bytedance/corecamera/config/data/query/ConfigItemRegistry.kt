/*
 * Keeps one fixed, ordered list of eighteen query parameter providers, built when the object is
 * first used; each provider yields one key/value pair through queryPair.
 */
package com.bytedance.corecamera.config.data.query

import com.bytedance.frameworks.apm.trace.MethodCollector

internal object ConfigItemRegistry {
    /**
     * Every read returns the same mutable list instance, so a change made through it is seen by
     * all later readers.
     */
    val configItems: ArrayList<QueryParamProvider<out Any?>>
        get() {
            return CONFIG_ITEMS;
        }


    private val CONFIG_ITEMS: ArrayList<QueryParamProvider<out Any?>>

    init {
        MethodCollector.i(73176);
        CONFIG_ITEMS = arrayListOf<QueryParamProvider<out Any?>>(VersionCodeItem(), VersionNameItem(), DeviceIdParam(), AppNameParam(), ScreenWidthParam(), ScreenHeightParam(), RegionParam(), InstallIdParam(), DeviceBrandParam(), OsVersionParam(), DeviceTypeParam(), UpdateVersionCodeItem(), ManufacturerParam(), AppVersionParam(), FingerprintParam(), DeviceModelParam(), AppIdParam(), ChannelParam());
        MethodCollector.o(73176);
    }
}
