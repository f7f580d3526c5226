/*
 * Starts the crash monitor with one crash description built here. registerModules passes a fixed
 * version string, the integer parsed from "41000", a one-item list and a callback whose onCrash
 * body is empty. registerException forwards to CrashMonitor separately, and nothing here enforces
 * an order between the two calls.
 */
package com.draletro.beauty.bootstrap

import android.app.Application
import android.content.Context
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.lm.components.crash.CrashCallback
import com.lm.components.crash.CrashDesc
import com.lm.components.crash.CrashMonitor

class AppInitializer : BaseModuleInit() {

    fun registerException() {
        CrashMonitor.registerException()
    }

    override fun registerModules(context: Context) {
        // The unchecked cast throws ClassCastException for any Context that is not the
        // Application, such as an Activity.
        val application : Application = context as Application
        CrashMonitor.start(application,
            "4.1.0",
            Integer.parseInt("41000"),
            buildDescList(), object : CrashCallback {
                override fun onCrash(crashDesc: CrashDesc) {

                }

            })
    }

    private fun buildDescList() : MutableList<CrashDesc>{
        val list : MutableList<CrashDesc> = mutableListOf()
        list.add(buildCrashDesc())
        return list
    }

    /**
     * Describes an ArrayIndexOutOfBoundsException thrown from ActivityThread.handleTrimMemory, the
     * single entry passed to start.
     */
    private fun buildCrashDesc() : CrashDesc {
        val desc : CrashDesc = CrashDesc()
        desc.setMethodName("handleTrimMemory")
        desc.setClassName("android.app.ActivityThread")
        desc.setThrowableClassName((ArrayIndexOutOfBoundsException::class.java).getName())
        return desc
    }

}
