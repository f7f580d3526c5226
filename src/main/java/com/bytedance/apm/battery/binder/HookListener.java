package com.bytedance.apm.battery.binder;

import java.lang.reflect.Method;

/**
 * Listens to the calls made on one hooked system service.
 */
public interface HookListener {
    /**
     * The AIDL interface of the service, e.g. android.os.IPowerManager.
     */
    String getInterfaceName();

    /**
     * Told of each call on the service before it goes to the real one.
     */
    void onInvoke(Object proxy, Method method, Object[] args);
}
