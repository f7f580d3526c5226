/*
 * Runs application startup once per process. init sets the channel and the launch start time. Only
 * in the process named com.lorsavia.liteinternational, it then queues a storage warmup on the IO
 * pool and initializes the core, camera, beauty and effect SDKs and the native library loader.
 * Every process that calls init then registers the push callback, gives AppContextHolder a
 * SharedPrefsProvider and registers the main page listeners.
 */
package com.draletro.beauty.data

import android.app.Application
import com.bytedance.corecamera.CoreCamera
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.effect2.EffectPreferences
import com.bytedance.sdk.core.LibraryLoaderWrapper
import com.bytedance.util.AppContextHolder
import com.lorsavia.lite.push.PushCallbackRegistry
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.app.BeautySdk
import com.lemon.faceu.common.sharepreferenceanr.SpBlockHelper
import com.lemon.faceu.common.utils.PrefsUtils
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor
import com.draletro.beauty.mainpage.MainPageListenerRegistrar
import com.lm.components.threadpool.PoolType
import com.lm.components.threadpool.ThreadPoolManager
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.SettingsStore
import com.ss.android.ttve.nativePort.TENativeLibsLoader

object AppCreateInitTask {
    /**
     * Set on the first call and never cleared, so later calls in the same process return at once.
     */
    private var initialized = false
    private const val TAG = "AppCreateInitTask"

    init {
        MethodCollector.i(91199)
        MethodCollector.o(91199)
    }

    private fun preloadStringConfig() {
        MethodCollector.i(91197)
        ThreadPoolManager.getInstance().submitTask(StorageWarmupTask, "load-string-cfg", PoolType.IO)
        MethodCollector.o(91197)
    }

    private fun applyChannel(app: Application) {
        MethodCollector.i(91196)
        // A missing preference yields "googleplay". An empty stored value keeps the existing
        // Constants.CHANNEL, and "debug" in any letter case is replaced by "googleplay".
        val channelInMeta = PrefsUtils.getPrefs(app).getString("meta_umeng_channel", "googleplay")
        if (!MiscUtils.isEmptyString(channelInMeta)) {
            Constants.CHANNEL = channelInMeta
            if ("debug".equals(channelInMeta, true)) {
                Constants.CHANNEL = "googleplay"
            }
        }
        MethodCollector.o(91196)
    }

    private fun initSdks(app: Application) {
        MethodCollector.i(91198)
        // Runs first: the library loader choice below reads FuCore.getCore().
        FuCore.initialize(app)
        onPreInit(app)

        SpBlockHelper.instance.hookQueuedWork()
        BeautySdk.init(app)

        MainLayoutLoader.applyMainLayout(app)

        EffectPreferences.init(app)

        // Only the setting "true" outside a first install uses the wrapped default loader. First
        // installs, any other value and an empty or missing setting all use NativeLibLoader.
        val openReplaceLocalSoAbTest = SettingsStore.queryValue(app, "replace_local_so")
        if (!MiscUtils.isEmptyString(openReplaceLocalSoAbTest)) {
            if (openReplaceLocalSoAbTest == "true") {
                if (!FuCore.getCore().isFirstInstall()) {
                    TENativeLibsLoader.setLibraryLoad(
                        LibraryLoaderWrapper(app, TENativeLibsLoader.DefaultLibraryLoader())
                    )
                } else {
                    TENativeLibsLoader.setLibraryLoad(NativeLibLoader)
                }
            } else {
                TENativeLibsLoader.setLibraryLoad(NativeLibLoader)
            }
        } else {
            TENativeLibsLoader.setLibraryLoad(NativeLibLoader)
        }

        onPostInit(app)
        MethodCollector.o(91198)
    }

    private fun onPreInit(app: Application) {
        // The main layout preloaded next inflates camera views that read CoreCamera's context.
        CoreCamera.init(app)
    }

    private fun onPostInit(app: Application) {}

    fun init(application: Application) {
        MethodCollector.i(91195)
        if (initialized) {
            MethodCollector.o(91195)
            return
        }
        initialized = true

        applyChannel(application)
        LaunchTimeMonitor.appStartTime = System.currentTimeMillis()
        if (MiscUtils.isCurrentProcess(application, "com.lorsavia.liteinternational")) {
            // The warmup task runs on the IO pool while initSdks proceeds on this thread, so
            // neither waits for the other.
            preloadStringConfig()

            initSdks(application)
        }

        // These registrations run in every process that calls init, not only the main one.
        PushCallbackRegistry.setCallback(AppPushCallback())

        AppContextHolder.init(application, SharedPrefsProvider())

        MainPageListenerRegistrar.registerListeners()
        MethodCollector.o(91195)
    }
}
