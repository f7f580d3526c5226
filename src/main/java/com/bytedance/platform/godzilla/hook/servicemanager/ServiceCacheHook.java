/*
 * Swaps the cached binder of one named system service in android.os.ServiceManager for a proxy
 * built from that binder and a MethodHook. injectIntoCache fetches the real service through the
 * static getService, reads the static sCache field, points the handler at the real object, then
 * stores the proxy under the same name. Any exception is swallowed, and the cache is then left
 * without the proxy.
 */
package com.bytedance.platform.godzilla.hook.servicemanager;

import com.bytedance.platform.godzilla.plugin.hook.base.proxy.BaseHook;
import com.bytedance.platform.godzilla.plugin.hook.base.proxy.MethodHook;
import com.bytedance.platform.godzilla.util.ProxyFactory;
import com.bytedance.platform.godzilla.util.ReflectFields;
import com.bytedance.platform.godzilla.util.ReflectMethods;

import java.util.Map;

public class ServiceCacheHook extends BaseHook {
    private String serviceName;
    private MethodHook handler;

    public ServiceCacheHook(String serviceName, MethodHook handler) {
        this.serviceName = serviceName;
        this.handler = handler;
    }


    /**
     * 将ServiceManager.sCache中的服务替换为代理对象
     */
    @SuppressWarnings("unchecked")
    public void injectIntoCache() {
        try {
            Class serviceManagerClz = Class.forName("android.os.ServiceManager");
            // A null result, such as for an unregistered name, ends the method with nothing
            // changed.
            Object realService = ReflectMethods.invokeStaticMethod(serviceManagerClz, "getService", serviceName);
            if (realService != null) {
                Object cache = ReflectFields.getStaticField(serviceManagerClz, "sCache");
                // The cache is written only when sCache holds a Map; any other value leaves it
                // untouched.
                if (cache != null && cache instanceof Map) {
                    Map serviceCache = (Map) cache;
                    // The target is set before the proxy is built, so the handler already holds
                    // the real binder when proxied calls arrive.
                    handler.setTarget(realService);
                    serviceCache.put(serviceName, ProxyFactory.createProxy(realService, handler));
                }
            }

        } catch (Exception e) {
        }
    }
}
