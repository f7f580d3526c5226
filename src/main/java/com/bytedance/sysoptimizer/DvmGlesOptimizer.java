/*
 * Runs a native optimization at most once per process and only on Android 4.4. The class lock and
 * the static flag make later calls return early, and the flag is set only after optimize returns.
 */
package com.bytedance.sysoptimizer;

import android.content.Context;
import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DvmGlesOptimizer {
  private static boolean mOptimized = false;

  public static void fix(Context context){
    synchronized(DvmGlesOptimizer.class){
      MethodCollector.i(23417);
      if (mOptimized){
        MethodCollector.o(23417);
        return;
      }

      if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT){ //只在android 4.4时修复
        MethodCollector.o(23417);
        return;
      }
      if(SysOptimizer.loadOptimizerLibrary(context)){
        try{
          optimize();
          // A library that fails to load or a missing native method leaves the flag false, so a
          // later call tries again.
          mOptimized = true;
        }catch(UnsatisfiedLinkError | NoSuchMethodError ignored){
        }
      }
      MethodCollector.o(23417);
    }
  }

  private static native boolean optimize();
}
