/*
 * Configures the logging facade from a LogConfig and a debug flag, then reports an init step
 * event. Debug mode logs at VERBOSE with encryption and console output forced off; otherwise it
 * logs at INFO and follows the config's flags.
 */
package com.lm.components.log

import android.content.Context
import android.util.Log
import com.ss.android.logging.LogFacade
import com.ss.android.logging.LogConfig as FacadeLogConfig

internal object LogInitializer {
    fun init(context: Context?, isDebug: Boolean, config: LogConfig, reporter: LogReporter?) {
        try {
            LogFacade.setDebug(isDebug)
            // context!! throws on a null context; that exception, like any other here, is only
            // printed, so the facade stays unconfigured and no event is reported.
            LogFacade.initialize(
                FacadeLogConfig.Builder(context!!)
                    .setLevel(if (isDebug) Log.VERBOSE else Log.INFO)
                    .setMaxFileSize(config.maxFileSize)
                    .setMaxBufferSize(config.maxBlockSize)
                    .setEncrypt(!isDebug && config.isEncrypt)
                    .setConsoleLog(!isDebug && config.consoleLogEnabled)
                    .setLogDir(config.logDirPath)
                    .setProcessName(
                        config.namePrefix
                    ).build()
            )
            reporter?.reportEvent("wsp_core_init_step", mapOf("step" to "sdk_alog_init"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
