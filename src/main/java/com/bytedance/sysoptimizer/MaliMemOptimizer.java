package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Lets the Mali GPU driver skip GL errors that would otherwise abort the process.
 */
public class MaliMemOptimizer {
  private static boolean sEnabled = false;

  public static void enableMaliGLErrorSkip(Context context, boolean logError) {
    synchronized (MaliMemOptimizer.class) {
      if (sEnabled) {
        return;
      }
      if (SysOptimizer.loadOptimizerLibrary(context)) {
        try {
          sEnabled = nEnableGLErrorSkip(logError);
        } catch (UnsatisfiedLinkError | NoSuchMethodError ignored) {
        }
      }
    }
  }

  private static native boolean nEnableGLErrorSkip(boolean logError);
}
