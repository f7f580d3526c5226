/*
 * Application subclass that orders app startup. attachBaseContext registers the app with FuCore,
 * AppContextHolder and BaseContextInitializer. onCreate then runs pre-core setup and a guarded
 * block of main-process initialization. After that it builds the PreviewComponent and injects the
 * activity and fragment injectors that the two injector getters return. It also supplies
 * WorkManager's configuration, and most methods are bracketed by MethodCollector.i and
 * MethodCollector.o with a matching number.
 */
package com.draletro.beauty.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;

import com.bytedance.util.AppContextHolder;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.DataProvider;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor;
import com.draletro.beauty.constants.CoreInitManager;
import com.draletro.beauty.launch2.AppLauncher;
import com.draletro.beauty.launch2.EffectPreloader;
import com.draletro.beauty.mc.preview.di.ActivityFragmentInjector;
import com.draletro.beauty.mc.preview.di.component.PreviewComponent;
import com.draletro.beauty.mc.preview.di.component.PreviewComponentImpl;
import com.draletro.beauty.mc.preview.di.module.ApplicationModule;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.log.Logger;
import com.lm.components.report.ReportManager;
import com.lm.components.utils.MiscUtils;
import com.ss.android.ugc.inject.android.config.InjectorConfig;
import com.ss.android.ugc.inject.android.dispatch.DispatchingInjector;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;
import com.mimenix.infrastructure.base.AppProvider;

public class FuApplication extends Application implements Configuration.Provider, HasActivityInjector,
        HasSupportFragmentInjector {

    /**
     * Both injector fields stay null until appComponent.inject(this) runs in onCreate, so
     * activityInjector() and supportFragmentInjector() return null if called earlier.
     */
    @Inject
    DispatchingInjector<Activity> activityInjectorProvider;
    @Inject
    DispatchingInjector<Fragment> fragmentInjectorProvider;

    /**
     * Public and set once in onCreate, so it is null before onCreate reaches the build line;
     * getAppComponent returns this same field.
     */
    public PreviewComponent appComponent;

    /**
     * Renames the volatile cache directory to the deprecated path only when the source exists and
     * the target does not, so an existing deprecated directory is never overwritten;
     * LogCleaner.start later deletes that deprecated directory.
     */
    private void initFirstLaunchFlag() {
        MethodCollector.i(84071);
        if (IoUtil.fileExists(Constants.volatileCacheDir) && !IoUtil.fileExists(Constants.volatileCacheDeprecatedDir)) {
            IoUtil.renameFile(Constants.volatileCacheDir, Constants.volatileCacheDeprecatedDir);
        }
        MethodCollector.o(84071);
    }

    private void initLaunchTasks() {
        MethodCollector.i(84072);
        DataProvider.getInstance().addRequester(new EffectPreloader());
        MethodCollector.o(84072);
    }

    private void reportAppInit() {
        MethodCollector.i(84073);
        EventReporter.reportEventName("application_init");
        MethodCollector.o(84073);
    }

    /**
     * Copies whatever the background library load in StartupLoader has recorded so far; if that
     * load has not finished or has failed, the flag is false and the time keeps its earlier value.
     */
    private void initDeviceInfoProviders() {
        MethodCollector.i(84074);
        LaunchTimeMonitor.preLoadCost = StartupLoader.getLibraryLoadTime();
        LaunchTimeMonitor.preLoadRet = StartupLoader.isLibraryLoaded();
        MethodCollector.o(84074);
    }

    @Override
    protected void attachBaseContext(Context base) {
        MethodCollector.i(84067);
        // super.attachBaseContext runs first so the base context is in place before FuCore and the
        // helpers receive this application.
        super.attachBaseContext(base);
        FuCore.setApplication(this);
        AppContextHolder.attach(base, "4.1.0", null);
        BaseContextInitializer.INSTANCE.init(this);
        MethodCollector.o(84067);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjectorProvider;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjectorProvider;
    }

    public PreviewComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        MethodCollector.i(84075);
        Configuration configuration = new Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build();
        MethodCollector.o(84075);
        return configuration;
    }

    @Override
    public void onCreate() {
        MethodCollector.i(84068);
        // Posts work only if StartupLoader.init has already marked this process as the main one;
        // otherwise it returns at once.
        StartupLoader.loadPreOpenSettings();
        AppCreateInitTask.INSTANCE.init(this);
        AppProvider.INSTANCE.setApplication(this);

        AppLauncher.init(this);
        CoreInitManager.INSTANCE.initPreCore(this);

        // The heavy initialization runs only in the process this check names, and only when
        // AppLauncher reports no legal-pending state; every other case goes straight on to
        // super.onCreate.
        if (MiscUtils.isCurrentProcess(this, "com.lorsavia.liteinternational") && !AppLauncher.INSTANCE.isLegalPending()) {
            AppInitializer initializer = new AppInitializer(this);
            initializer.init();
            // 日志上传过期时间,10 days
            ReportManager.INSTANCE.setLogExpireTime(864000000L);
            // 日志上传失败，重试最大次数
            ReportManager.INSTANCE.setLogRetryMaxCount(20);

            initLaunchTasks();
            reportAppInit();
            initDeviceInfoProviders();
        }
        super.onCreate();
        // t1 starts the timer logged below, which covers posting the settings load, building the
        // component, injection, the cache rename and the injector config.
        long t1 = System.currentTimeMillis();
        StartupLoader.loadGeneralSettings();
        appComponent = PreviewComponentImpl.builder().application(this).applicationModule(new ApplicationModule(this)).build();
        // Fills the two @Inject fields that activityInjector and supportFragmentInjector return.
        appComponent.inject(this);
        initFirstLaunchFlag();
        new InjectorConfig.Builder().application(this).injector(new ActivityFragmentInjector()).build();
        Logger.e("lolxp", "dagger inject time: " + (System.currentTimeMillis() - t1));
        LaunchTimeMonitor.appCreateEndTime = System.currentTimeMillis();
        MethodCollector.o(84068);
    }

    @Override
    public void onTerminate() {
        MethodCollector.i(84069);
        super.onTerminate();
        MethodCollector.o(84069);
    }

    @Override
    public void onTrimMemory(int level) {
        MethodCollector.i(84070);
        super.onTrimMemory(level);
        Logger.i("application", "onTrimMemory, level: " + level);
        MethodCollector.o(84070);
    }
}
