package com.bytedance.sysoptimizer;

import android.content.Context;
import android.os.Build;

/**
 * Keeps ART from dumping its oat files when an ANR trace is written (Android 5 to 9).
 */
public class ArtOptimizer {
  private static boolean sDone = false;

  public static void disableDumpOatFileForANR(Context context) {
    synchronized (ArtOptimizer.class) {
      if (sDone || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        return;
      }
      if (SysOptimizer.loadOptimizerLibrary(context)) {
        try {
          sDone = nDisableDumpOatFile(Build.VERSION.SDK_INT);
        } catch (UnsatisfiedLinkError | NoSuchMethodError ignored) {
        }
      }
    }
  }

  private static native boolean nDisableDumpOatFile(int apiLevel);
}
