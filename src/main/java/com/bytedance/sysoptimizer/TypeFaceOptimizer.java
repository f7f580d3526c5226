package com.bytedance.sysoptimizer;

/**
 * Fixes the Typeface cache leak in native code. start() needs no context: it runs only once the
 * optimizer library has been loaded by another optimizer.
 */
public class TypeFaceOptimizer {
  private static boolean sStarted = false;

  public static void start() {
    synchronized (TypeFaceOptimizer.class) {
      if (sStarted || !SysOptimizer.isLoaded()) {
        return;
      }
      try {
        nStart();
        sStarted = true;
      } catch (UnsatisfiedLinkError | NoSuchMethodError ignored) {
      }
    }
  }

  private static native void nStart();
}
