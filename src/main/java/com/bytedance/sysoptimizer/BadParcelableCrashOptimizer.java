package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Keeps the application context whose class loader un-parcels bundles from other components, so
 * their Parcelable classes can be found; null until fix has run.
 */
public class BadParcelableCrashOptimizer {
  private static Context sContext = null;

  public static void fix(Context context) {
    synchronized (BadParcelableCrashOptimizer.class) {
      if (sContext == null && context != null) {
        sContext = context.getApplicationContext();
      }
    }
  }

  public static Context getContext() {
    return sContext;
  }
}
