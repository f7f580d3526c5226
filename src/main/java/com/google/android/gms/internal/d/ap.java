/*
 * Watches a content URI and raises aq.cDH on a change, so aq's next lookup clears every cache.
 */
package com.google.android.gms.internal.d;

import android.database.ContentObserver;
import android.os.Handler;

import com.bytedance.frameworks.apm.trace.MethodCollector;

final class ap extends ContentObserver
{
  ap(Handler handler)
  {
    super(null);
  }

  // Marks the cached values as stale.
  @Override
  public final void onChange(boolean selfChange)
  {
    MethodCollector.i(37206);
    aq.cDH.set(true);
    MethodCollector.o(37206);
  }
}
