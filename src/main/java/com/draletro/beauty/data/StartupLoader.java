/*
 * Starts main-process startup work on thread-pool threads and keeps the results in static fields.
 * When the process check passes, init marks the process as main, posts a load of the native
 * libraries and posts a preload of a fixed set of shared-preference files. The two settings
 * loaders post fetches of listed settings entity classes through SettingsFacade, but only after
 * init has set the main-process flag. Every posted task swallows its exceptions, so a failure
 * shows only as libraryLoaded staying false.
 */
package com.draletro.beauty.data;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.launch2.PreOpenEntity;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.FileDeleteHookSettings;
import com.draletro.beauty.settings.ttsettings.module.PostureGameEntity;
import com.draletro.beauty.settings.ttsettings.module.StyleIconSettingsEntity;
import com.draletro.beauty.settings.ttsettings.module.operation.OperationLevelFirstEntity;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.MiscUtils;

public final class StartupLoader {
    /**
     * Written by the library-load task, which resets it to false when it starts and sets it true
     * only after all six libraries load; FuApplication copies it into LaunchTimeMonitor.
     */
    public static boolean libraryLoaded;
    /**
     * Milliseconds the six loads took; written only when all of them succeed, otherwise it keeps
     * its earlier value, which is zero if it was never set.
     */
    public static long libraryLoadTime;
    /**
     * Set only by init; while it is false, both settings loaders return without posting anything.
     */
    private static boolean isMainProcess;

    /**
     * Posts a fetch of the PreOpenEntity settings at IMMEDIATE priority and returns at once, so
     * the caller cannot wait for the entity to be ready.
     */
    public static void loadPreOpenSettings() {
        MethodCollector.i(84060);
        if (!isMainProcess) {
            MethodCollector.o(84060);
            return;
        }
        final Class[] settingsClasses = {PreOpenEntity.class};
        ThreadPool.postWithPriority(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodCollector.i(84055);
                try {
                    System.currentTimeMillis();
                    // Each entity is fetched and the result dropped; an exception ends the loop,
                    // so later classes in the array are not fetched.
                    for (Class cls : settingsClasses) {
                        SettingsFacade.getInstance().getEntity(cls);
                    }
                } catch (Throwable e) {
                }
                MethodCollector.o(84055);
            }
        }, "load-settings", PoolType.IMMEDIATE);
        MethodCollector.o(84060);
    }

    public static void loadGeneralSettings() {
        MethodCollector.i(84061);
        if (!isMainProcess) {
            MethodCollector.o(84061);
            return;
        }
        // Same fetch loop as the pre-open loader, with four entity classes fetched in array order
        // and posted under the same thread name.
        final Class[] settingsClasses = {FileDeleteHookSettings.class, StyleIconSettingsEntity.class, OperationLevelFirstEntity.class, PostureGameEntity.class};
        ThreadPool.postWithPriority(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodCollector.i(84056);
                try {
                    System.currentTimeMillis();
                    for (Class cls : settingsClasses) {
                        SettingsFacade.getInstance().getEntity(cls);
                    }
                } catch (Throwable e) {
                }
                MethodCollector.o(84056);
            }
        }, "load-settings", PoolType.IMMEDIATE);
        MethodCollector.o(84061);
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    public static long getLibraryLoadTime() {
        return libraryLoadTime;
    }

    /**
     * Acts only in the process the check names; anywhere else nothing is loaded and both settings
     * loaders stay no-ops. Calling it again posts both loads again.
     */
    public static void init(Context context) {
        MethodCollector.i(84057);
        if (MiscUtils.isCurrentProcess(context, "com.lorsavia.liteinternational")) {
            isMainProcess = true;
            loadLibrary();
            preloadPreferences(context);
        }
        MethodCollector.o(84057);
    }

    /**
     * Opens each named preference file once on a pool thread, using ThreadPool.post rather than
     * the priority variant; the platform caches instances by name, so later lookups of these names
     * in this process reuse them.
     */
    private static void preloadPreferences(final Context context) {
        MethodCollector.i(84059);
        ThreadPool.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodCollector.i(84054);
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // An exception on any file skips all the files after it.
                    context.getSharedPreferences("data", Context.MODE_PRIVATE);
                    context.getSharedPreferences("ies_patch", Context.MODE_PRIVATE);
                    context.getSharedPreferences("repeated_crash_configs", Context.MODE_PRIVATE);
                    context.getSharedPreferences("device_info_sp", Context.MODE_PRIVATE);
                    context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
                    context.getSharedPreferences("image_opt_table", Context.MODE_PRIVATE);
                    context.getSharedPreferences("user_agent_cache", Context.MODE_PRIVATE);
                    context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
                    context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE);
                    context.getSharedPreferences("monitor_switch_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("monitor_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    context.getSharedPreferences("embed_header_custom", Context.MODE_PRIVATE);
                    context.getSharedPreferences("embed_last_sp_session", Context.MODE_PRIVATE);
                    context.getSharedPreferences("device_register_oaid_refine", Context.MODE_PRIVATE);
                    context.getSharedPreferences("embed_applog_stats", Context.MODE_PRIVATE);
                    context.getSharedPreferences("push_multi_process_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("tt_ad_sdk_sp", Context.MODE_PRIVATE);
                    context.getSharedPreferences("panel_badge_sp", Context.MODE_PRIVATE);
                    context.getSharedPreferences("ss_app_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("rom_info", Context.MODE_PRIVATE);
                    context.getSharedPreferences("com.lorsavia.lite", Context.MODE_PRIVATE);
                    context.getSharedPreferences("panel_badge_sp", Context.MODE_PRIVATE);
                    context.getSharedPreferences("ttnet_tnc_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("sp_multi_ttadnet_config", Context.MODE_PRIVATE);
                    context.getSharedPreferences("token_shared_preference", Context.MODE_PRIVATE);
                    context.getSharedPreferences("style_user_record", Context.MODE_PRIVATE);
                    context.getSharedPreferences("selected_filter", Context.MODE_PRIVATE);
                    // Prints the elapsed time to standard output only when every file opened
                    // without an exception.
                    System.out.println("optimize loadPreference:" + (System.currentTimeMillis() - currentTimeMillis));
                } catch (Exception unused) {
                }
                MethodCollector.o(84054);
            }
        }, "load-preference");
        MethodCollector.o(84059);
    }

    /**
     * Loads six native libraries in a fixed order on an IMMEDIATE-priority pool thread; any
     * Throwable, such as UnsatisfiedLinkError, stops the sequence, skips the remaining libraries
     * and leaves libraryLoaded false.
     */
    private static void loadLibrary() {
        MethodCollector.i(84058);
        ThreadPool.postWithPriority(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodCollector.i(84053);
                try {
                    // Reset first, so a later run that fails does not keep the true left by an
                    // earlier success.
                    libraryLoaded = false;
                    long currentTimeMillis = System.currentTimeMillis();
                    System.loadLibrary("ttvesdk");
                    System.loadLibrary("alog");
                    System.loadLibrary("monitorcollector-lib");
                    System.loadLibrary("npth_dl");
                    System.loadLibrary("npth");
                    System.loadLibrary("cms");
                    // The duration covers only the six loadLibrary calls.
                    libraryLoadTime = System.currentTimeMillis() - currentTimeMillis;
                    libraryLoaded = true;
                } catch (Throwable throwable) {
                }
                MethodCollector.o(84053);
            }
        }, "load-library", PoolType.IMMEDIATE);
        MethodCollector.o(84058);
    }
}
