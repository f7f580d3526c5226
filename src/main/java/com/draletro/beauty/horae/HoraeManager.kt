/*
 * Configures and starts the Horae library each time init is called. It passes one active component
 * name and a listener whose callbacks only write log lines.
 */
package com.draletro.beauty.horae

import android.app.Application
import com.bytedance.platform.horae.Horae
import com.bytedance.platform.horae.HoraeListener
import com.lm.components.log.Logger

object HoraeManager {

    fun init(application: Application) {
        // 初始化
        val builder = Horae.Builder()
        // The set holds exactly one fully qualified class name, the androidx.work
        // SystemAlarmService, and is handed to setActiveComponents.
        val activeComponentInUni: Set<String> = setOf("androidx.work.impl.background.systemalarm.SystemAlarmService")

        builder.setDebug(false)
                .setThreadName("horae_thread")
                .setActiveComponents(activeComponentInUni)
                // 注册回调listener
                .setListener(HoraeManagerListener())
        // start needs the Application, so init must be given one, and nothing here stops init from
        // being called twice.
        builder.build().start(application)
    }


    class HoraeManagerListener: HoraeListener {
        override fun onInitialSuccessOccur() {
            Logger.i("HoraeManagerHelper", "onInitialSuccessOccur")
        }

        override fun onAsyncDispatchComponents(components: String?, id: Int, duration: Long) {
            // Every callback logs under the tag HoraeManagerHelper, not under the name of the
            // enclosing object.
            Logger.d("HoraeManagerHelper", "onAsyncDispatchComponents components = ${components}, id = ${id}, duration = ${duration}")
        }

        override fun onAsyncStart(ret: Int) {
            Logger.i("HoraeManagerHelper", "onAsyncStart ret = ${ret}")
        }

        override fun onExceptionOccur(e: Throwable?) {
            // A null throwable is dropped without any log line.
            e?.let { Logger.e("HoraeManagerHelper", "onExceptionOccur", it) }
        }
    }

}
