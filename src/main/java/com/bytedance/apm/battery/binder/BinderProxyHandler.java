package com.bytedance.apm.battery.binder;

import android.os.IBinder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * getInterfaceName must name an AIDL interface whose nested Stub class is reachable through
 * Class.forName.
 */
public class BinderProxyHandler implements InvocationHandler {
    IBinder originalBinder;
    IBinder proxyBinder;
    HookListener listener;

    Class<?> stubClass;
    Class<?> interfaceClass;

    public BinderProxyHandler(IBinder originalBinder, HookListener listener) {
        this.originalBinder = originalBinder;
        this.listener = listener;
        String fullClassName = null;
        try {
            fullClassName = listener.getInterfaceName();
            // If either lookup fails, the class fields stay null and queryLocalInterface answers
            // from the original binder.
            stubClass = Class.forName(fullClassName + "$Stub");
            interfaceClass = Class.forName(fullClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public BinderProxyHandler setProxyBinder(IBinder proxyBinder) {
        this.proxyBinder = proxyBinder;
        return this;
    }

    @Override
    public Object invoke(Object object, Method method, Object[] args) throws Throwable {
        // handle queryLocalInterface
        if ("queryLocalInterface".equals(method.getName())) {
            // return a proxy of the service interface; when none can be built the call goes to
            // the original binder, so the service works unhooked
            try {
                return Proxy.newProxyInstance(object.getClass().getClassLoader(), new Class[]{
                        interfaceClass
                }, new ServiceProxyHandler(originalBinder, stubClass, listener, proxyBinder));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return method.invoke(originalBinder, args);
    }
}
