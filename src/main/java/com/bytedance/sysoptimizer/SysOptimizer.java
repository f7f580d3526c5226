package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Loads the optimizers' native library once; every optimizer checks the result before it calls
 * into native code.
 */
public class SysOptimizer {
  private static Boolean sLoaded = null;

  public static boolean loadOptimizerLibrary(Context context) {
    synchronized (SysOptimizer.class) {
      if (sLoaded == null) {
        try {
          System.loadLibrary("sysoptimizer");
          sLoaded = true;
        } catch (Throwable e) {
          sLoaded = false;
        }
      }
      return sLoaded;
    }
  }

  /** Whether the library has been loaded by an earlier call. */
  public static boolean isLoaded() {
    synchronized (SysOptimizer.class) {
      return sLoaded != null && sLoaded;
    }
  }
}
