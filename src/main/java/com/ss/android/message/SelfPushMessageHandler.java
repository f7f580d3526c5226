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
  public IBinder onBind(Intent paramIntent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
    MethodCollector.i(13623);
    // The superclass result is kept unless the settings ask for not-sticky mode, which overrides
    // it so the system won't recreate the service after killing it.
    paramInt1 = super.onStartCommand(paramIntent, paramInt1, paramInt2);
    // 2 is START_NOT_STICKY
    if (ServiceRegistry.get(PushServiceSettings.class).isNotStickyMode())
      paramInt1 = 2; 
    MethodCollector.o(13623);
    return paramInt1;
  }
}
