/*
 * Hooks the binder of one named system service so that its queryLocalInterface returns a proxy
 * driven by a second MethodHook. install hands this hook to ServiceCacheHook, which sets this
 * hook's target to the real binder and puts a proxy of it into ServiceManager's cache. The
 * delegate keeps its own target, and whatever that target is when queryLocalInterface runs is what
 * gets wrapped.
 */
package com.bytedance.platform.godzilla.hook.servicemanager;

import com.bytedance.platform.godzilla.plugin.hook.base.proxy.InvocationHandlerBase;
import com.bytedance.platform.godzilla.plugin.hook.base.proxy.MethodHook;
import com.bytedance.platform.godzilla.util.ProxyFactory;

import java.lang.reflect.Method;

public class ServiceManagerHook extends MethodHook {
    private String serviceName;

    public ServiceManagerHook(String serviceName, MethodHook delegate) {
        this.serviceName = serviceName;

        // queryLocalInterface 返回 delegate 的代理对象
        methodHandlers.put("queryLocalInterface", new QueryLocalInterfaceHandler(delegate));
    }

    /**
     * Call after construction; each call re-reads the service and replaces the cache entry with a
     * fresh proxy.
     */
    public void install() {
        new ServiceCacheHook(serviceName, this).injectIntoCache();
    }

    static class QueryLocalInterfaceHandler extends InvocationHandlerBase {
        private MethodHook delegate;

        public QueryLocalInterfaceHandler(MethodHook delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object handle(Object proxy, Method method, Object[] args, Object originalRet) {
            // originalRet is ignored, and every call builds a new proxy around the delegate's
            // current target.
            return ProxyFactory.createProxy(delegate.getTarget(), delegate);
        }

        @Override
        public Object handleDefault(Object proxy, Method method, Object[] args) {
            // Adds nothing to the base behaviour and only forwards the call.
            return super.handleDefault(proxy, method, args);
        }
    }
}
