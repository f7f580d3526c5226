/*
 * Builds the two configuration objects the settings framework asks for, using the dependencies
 * held by SettingsComponents. getLazyConfig passes only the update version code. getConfig also
 * passes the context, an adapter around the dependencies' settings API, the settings service, and
 * whether the current process is the main one.
 */
package com.lm.component.settings

import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.a.j

class SettingsConfigProviderImpl : SettingsConfigProvider {

    private var useReflect: Boolean = true

    private var useOneSpForAppSettings = false

    override fun getLazyConfig(): com.bytedance.news.common.settings.e {
        val settingsDependencies = SettingsComponents.getDepends()
        return com.bytedance.news.common.settings.e.a_2().eA(settingsDependencies.getUpdateVersionCode())
                .JT()
    }

    override fun getConfig(): com.bytedance.news.common.settings.c {
        val settingsDependencies = SettingsComponents.getDepends()
        val inMain = j.isMainProcess(settingsDependencies.getContext())

        // Both flags are re-read from the dependencies on each getConfig call, so they hold the
        // values from the most recent call.
        useReflect = settingsDependencies.useReflect()
        useOneSpForAppSettings = settingsDependencies.useOneSpForAppSettings()
        return com.bytedance.news.common.settings.c.a_2().aI(settingsDependencies.getContext())
                    .a(SettingsApiAdapter(SettingsComponents.getDepends().getSettingsApi()))
                    .a(SettingsComponents.getSettingsService())
                    .cj(inMain)
                    .JS()
    }
}
