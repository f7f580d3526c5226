/*
 * Sets up and starts the godzilla plugin framework for an Application. start adds a fixed sequence
 * of plugins to a builder, then a cloud uncaught-exception plugin. That plugin pulls crash
 * portraits from the caller's CrashDesc list and pushes each reported crash back through
 * CrashCallback. Finally start builds the framework and starts it. registerException sends the
 * REGISTER_EXCEPTION stage to the framework's shared instance.
 */
package com.lm.components.crash

import android.app.Application
import com.bytedance.platform.godzilla.plugin.uncaught.CloudUncaughtExceptionPlugin
import com.bytedance.platform.godzilla.plugin.uncaught.f

object CrashMonitor {
    internal fun start(
            application: Application,
            appVersion: String,
            updateVersion: Int,
            crashDesc: MutableList<CrashDesc>,
            callback: CrashCallback) {
        // Plugins are added to this builder in the order written below.
        val goderaBuilder = com.bytedance.platform.godzilla.a_2.a_3(application)
        goderaBuilder.a(com.bytedance.platform.godzilla.a.b_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.b_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.a_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.a.a_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.sysopt.d_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.b.a_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.b.b_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.b.c_2())
        goderaBuilder.a(com.bytedance.platform.godzilla.c.b.d_2())
        goderaBuilder.a(f())
        // The fetcher converts crashDesc each time portraits are requested, so later changes to
        // that list are seen. The app and update versions stay fixed at the values passed to
        // start.
        goderaBuilder.a(CloudUncaughtExceptionPlugin(object : CloudUncaughtExceptionPlugin.ConfigFetcher {
            override fun getCrashPortraits(): MutableList<CloudUncaughtExceptionPlugin.CrashPortrait> {
                return crashDesc.toCrashPortraits()
            }

            override fun getAppVersion(): String {
                return appVersion
            }

            override fun getUpdateVersion(): Int {
                return updateVersion
            }

            override fun reportCrash(crashPortrait: CloudUncaughtExceptionPlugin.CrashPortrait) {
                // Each report is converted to a CrashDesc before the callback runs, so versions of
                // 0 arrive as null.
                callback.onCrash(crashPortrait.toCrashDesc())
            }

        }, application.applicationContext))
        com.bytedance.platform.godzilla.a_2.a(goderaBuilder.ago()).start()
    }

    fun registerException(){
        com.bytedance.platform.godzilla.a_2.agn().a(com.bytedance.platform.godzilla.d.d_2.REGISTER_EXCEPTION)
    }

}
