/*
 * Stores the time of the last log cleanup in a private SharedPreferences file whose name includes
 * the process name. The file is opened from ALog's context on first use, and the getter returns 0
 * until a timestamp is stored.
 */
package com.ss.android.agilelogger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RestrictTo;

import com.ss.android.agilelogger.utils.ProcessUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SPUtil {
  private static final String LAST_CLEAN_TIMESTAMP = "_LAST_CLEAN_TIMESTAMP_";
  private static final String ALOG_SP = "_ALOG_SP_";

  private static SharedPreferences sSP;

  static void setLastCleanTimestamp(long ts) {
    ensurePreference();
    // commit writes to disk synchronously before it returns.
    sSP.edit().putLong(LAST_CLEAN_TIMESTAMP, ts).commit();
  }

  static long getLastCleanTimeStamp() {
    ensurePreference();
    return sSP.getLong(LAST_CLEAN_TIMESTAMP, 0);
  }

  private static void ensurePreference() {
    if (sSP == null) {
      sSP = ALog.getContext().getSharedPreferences(ALOG_SP + ProcessUtils.getCurrentProcessName(ALog.getContext()), Context.MODE_PRIVATE);
    }
  }
}
