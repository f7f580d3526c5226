package com.lm.components.log

import android.content.Context
import android.util.Log
import com.ss.android.logging.a_2
import com.ss.android.logging.b_2

internal object LogInitializer {
    /**
     * A null context throws at context!! and is caught below. Only setDebug will have run, and no
     * report is sent.
     */
    fun init(context: Context?, isDebug: Boolean, config: LogConfig, reporter: LogReporter?) {
        try {
            a_2.setDebug(isDebug)
            a_2.a(
                b_2.a_2(context!!)
                    .uG(if (isDebug) Log.VERBOSE else Log.INFO)
                    .uE(config.maxFileSize)
                    .uF(config.maxBlockSize)
                    .qR(!isDebug && config.isEncrypt)
                    .qQ(!isDebug && config.consoleLogEnabled)
                    .Fz(config.logDirPath)
                    .Fy(
                        config.namePrefix
                    ).cMb()
            )
            reporter?.reportEvent("wsp_core_init_step", mapOf("step" to "sdk_alog_init"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
