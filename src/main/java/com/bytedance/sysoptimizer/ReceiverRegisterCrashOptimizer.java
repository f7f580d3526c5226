package com.bytedance.sysoptimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Guards against the crash of a receiver registration that the system refuses (too many receivers,
 * a dead system call). Once the fix is applied with a context, callers whose own registration threw
 * register again through here: the application context tries once more and a refusal gives a null
 * sticky intent instead of a crash.
 */
public class ReceiverRegisterCrashOptimizer {
  private static Context sContext = null;

  public static void fix(Context context) {
    synchronized (ReceiverRegisterCrashOptimizer.class) {
      if (sContext == null && context != null) {
        sContext = context.getApplicationContext();
      }
    }
  }

  public static boolean fixedOpen() {
    return sContext != null;
  }

  public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    Context context = sContext;
    if (context == null) {
      return null;
    }
    try {
      return context.registerReceiver(receiver, filter);
    } catch (RuntimeException e) {
      return null;
    }
  }
}
