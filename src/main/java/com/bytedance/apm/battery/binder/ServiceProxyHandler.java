package com.bytedance.apm.battery.binder;

import android.os.IBinder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards each call on the service interface to the object built from the real binder, and
 * reports it to the listener first.
 */
public class ServiceProxyHandler implements InvocationHandler {

    private HookListener listener;
    private Object service;
    private IBinder binder;

    ServiceProxyHandler(IBinder realBinder, Class<?> clazz, HookListener listener, IBinder binder) {
        try {
            Method asInterfaceMethod = clazz.getDeclaredMethod("asInterface", IBinder.class);
            // asInterface is static, hence the null receiver; any failure is rethrown so that
            // no handler is built without a service.
            service = asInterfaceMethod.invoke(null, realBinder);
            this.listener = listener;
            this.binder = binder;
        } catch (Exception e) {
            throw new IllegalStateException("asInterface failed for " + clazz, e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // asBinder returns the hooked binder instead of the real one
        if (binder != null && method.getName().equals("asBinder")) {
            return binder;
        }
        listener.onInvoke(proxy, method, args);
        return method.invoke(service, args);
    }
}
