/*
 * Keeps a process-wide reference to the Application and, in the main process only, registers the
 * shared activity lifecycle callbacks, at most once per process.
 */
package com.ss.android.message;

import android.app.Application;

import com.bytedance.common.lifecycle.ActivityLifecycleHelper;
import com.ss.android.message.util.ToolUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppProvider {
    private static Application app;
    private static AtomicBoolean mRegisteredActivityLifecycleCallback=new AtomicBoolean(false);
    public static void initApp(Application application) {
        // 该接口允许重复调用
        if (mRegisteredActivityLifecycleCallback.getAndSet(true)){
            return;
        }

        // Set before the process check, so getApp also works in other processes.
        app = application;
        if (!ToolUtils.isMainProcess(application)){
            // 非主进程不执行下面的
            return;
        }

        app.registerActivityLifecycleCallbacks(ActivityLifecycleHelper.getCallbacks());
    }

    public static Application getApp(){
        return app;
    }

    @Deprecated
    public static int getTargetSdkVersion(){
        // Throws NullPointerException if initApp has not run yet.
        return app.getApplicationInfo().targetSdkVersion;
    }
}
