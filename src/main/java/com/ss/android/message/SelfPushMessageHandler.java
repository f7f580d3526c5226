/*
 * Deprecated started service with no binding, whose restart mode comes from push settings.
 */
package com.ss.android.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.pushmanager.core.settings.PushServiceSettings;
import com.ss.android.ug.bus.ServiceRegistry;

@Deprecated
public class SelfPushMessageHandler extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // Null means clients cannot bind.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    MethodCollector.i(13623);
    int startMode = super.onStartCommand(intent, flags, startId);
    // When the settings request non-sticky mode, START_NOT_STICKY replaces the superclass result,
    // so the system does not recreate the service after killing it.
    if (ServiceRegistry.get(PushServiceSettings.class).isNotStickyMode())
      startMode = START_NOT_STICKY; 
    MethodCollector.o(13623);
    return startMode;
  }
}
