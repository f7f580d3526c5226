package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Guards against the enter-transition crash on activity stop. Its context is set once the fix is
 * applied; callers check it before they dispatch the pre-draw pass that the fix relies on.
 */
public class EnterTransitionCrashOptimizer {
  private static Context sContext = null;

  public static void fix(Context context) {
    synchronized (EnterTransitionCrashOptimizer.class) {
      if (sContext == null && context != null) {
        sContext = context.getApplicationContext();
      }
    }
  }

  public static Context getContext() {
    return sContext;
  }
}
