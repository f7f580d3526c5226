package com.lemon.faceu.common.app

import android.app.Application
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Des:AppInfo 存储一些基本数据，如全局的Context
 * @see AppContextHolder
 */
open class AppInfo {

    /**
     * Both properties stay unset until attach runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    lateinit var appName: String

    /** True once attach has run, so application and appName can be read. */
    fun isReady(): Boolean = this::application.isInitialized

    open fun attach(application: Application, appName: String) {
        MethodCollector.i(77676)
        this.application = application
        this.appName = appName
        MethodCollector.o(77676)
    }

}
