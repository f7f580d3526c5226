package com.bytedance.apm.battery.binder;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Replaces the binders of the registered services in ServiceManager's cache
 * with proxies that report the service calls to their listeners.
 */
public class ServiceHookInstaller {
    // service -> listener
    private Map<String, HookListener> hooks = new HashMap<>();


    public void addHook(String service, HookListener listener) {
        hooks.put(service, listener);
    }


    public void hookServices() throws  Exception{
        if (hooks.size() == 0) {
            return;
        }
        // hook cache
        Class<?> classServiceManager = Class.forName("android.os.ServiceManager");
        Method getServiceMethod = classServiceManager.getDeclaredMethod("getService", String.class);
        Field fieldCache = classServiceManager.getDeclaredField("sCache");
        fieldCache.setAccessible(true);
        Map cache = (Map) fieldCache.get(null);
        for (Map.Entry<String, HookListener> entry : hooks.entrySet()) {
            String service = entry.getKey();
            // getService is called before the cache entry is replaced, so originBinder is the real
            // binder and not the proxy.
            IBinder originBinder = (IBinder) getServiceMethod.invoke(null, service);
            HookListener listener = entry.getValue();
            BinderProxyHandler proxyHandler = new BinderProxyHandler(originBinder, listener);
            // The proxy implements only IBinder; every call except queryLocalInterface goes
            // straight to the original binder.
            Object proxy = Proxy.newProxyInstance(classServiceManager.getClassLoader(), new Class[]{
                    IBinder.class
            }, proxyHandler);
            // Set after creation because the handler needs the proxy itself to answer asBinder on
            // the service proxies it builds.
            proxyHandler.setProxyBinder((IBinder) proxy);
            // Later lookups of this name that read sCache get the proxy instead of the real
            // binder.
            cache.put(service, proxy);
        }

    }

}
