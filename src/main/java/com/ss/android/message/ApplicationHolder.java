/*
 * Keeps one process-wide Application for later lookup via a static getter. The first init call
 * stores it and registers the shared activity lifecycle observer on it.
 */
package com.ss.android.message;

import android.app.Application;

import com.bytedance.common.lifecycle.ActivityLifecycleObserver;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApplicationHolder
{
  /**
   * Volatile so that a reference set by init on one thread is visible to getApplication on other
   * threads.
   */
  private static volatile Application sApplication;
  private static final AtomicBoolean sRegistered;
  
  static
  {
    MethodCollector.i(45203);
    sRegistered = new AtomicBoolean(false);
    MethodCollector.o(45203);
  }
  
  public static Application getApplication()
  {
    return sApplication;
  }
  
  @Deprecated
  public static int getTargetSdkVersion()
  {
    MethodCollector.i(45202);
    // Requires init to have run first, since sApplication stays null until then.
    int targetSdkVersion = sApplication.getApplicationInfo().targetSdkVersion;
    MethodCollector.o(45202);
    return targetSdkVersion;
  }
  
  public static void init(Application application)
  {
    MethodCollector.i(45201);
    // getAndSet returns the previous flag, so only the first call proceeds; any later call, even
    // with a different Application, is ignored.
    if (sRegistered.getAndSet(true))
    {
      MethodCollector.o(45201);
      return;
    }
    sApplication = application;
    sApplication.registerActivityLifecycleCallbacks(ActivityLifecycleObserver.getInstance());
    MethodCollector.o(45201);
  }
}
