/*
 * Gives process-wide access to storage, a handler thread, a readiness flag, preferences and a
 * context through one installed proxy, and keeps a separately set application context beside it.
 * Most getters forward straight to the proxy given to setCoreProxy, while getAppContext and
 * isReleaseBuild read the context given to setAppContext instead. Both backing properties are
 * lateinit, so each setter must run before its readers, or Kotlin throws
 * UninitializedPropertyAccessException. A later set call replaces the earlier value.
 */
package com.draletro.beauty.libstorage.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.HandlerThread

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.storage.AccountStorage

object AppContext {

  interface CoreProxy {
    fun getStorage(): AccountStorage

    fun getHandlerThread(): HandlerThread

    fun isReady(): Boolean

    fun getPreferences(): SharedPreferences

    fun getContext(): Context
  }

  private lateinit var mFuCoreProxy: CoreProxy

  private lateinit var appContext: Context

  fun setCoreProxy(fuCoreProxy: CoreProxy) {
    MethodCollector.i(78408)
    this.mFuCoreProxy = fuCoreProxy
    MethodCollector.o(78408)
  }

  fun getStorage(): AccountStorage {
    MethodCollector.i(78410)
    val result = mFuCoreProxy.getStorage()
    MethodCollector.o(78410)
    return result
  }

  fun getHandlerThread(): HandlerThread {
    MethodCollector.i(78411)
    val result = mFuCoreProxy.getHandlerThread()
    MethodCollector.o(78411)
    return result
  }

  fun isReady(): Boolean {
    MethodCollector.i(78413)
    val result = mFuCoreProxy.isReady()
    MethodCollector.o(78413)
    return result
  }

  fun getPreferences(): SharedPreferences {
    MethodCollector.i(78414)
    val result = mFuCoreProxy.getPreferences()
    MethodCollector.o(78414)
    return result
  }

  fun setAppContext(context: Context) {
    MethodCollector.i(78407)
    this.appContext = context
    MethodCollector.o(78407)
  }

  fun getAppContext(): Context {
    MethodCollector.i(78412)
    val context = appContext
    MethodCollector.o(78412)
    return context
  }

  /**
   * A release build is one whose app is not debuggable; reads the context set by setAppContext.
   */
  fun isReleaseBuild(): Boolean {
    // With FLAG_DEBUGGABLE set in flags, the AND is non-zero and this returns false. With it
    // clear, the AND is 0 and this returns true.
    return (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
  }

  /**
   * This context comes from the proxy, not from setAppContext, so it can differ from
   * getAppContext.
   */
  fun getContext(): Context {
    MethodCollector.i(78409)
    val context = mFuCoreProxy.getContext()
    MethodCollector.o(78409)
    return context
  }

}
