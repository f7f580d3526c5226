/*
 * Registers two configuration bridge names, config and app.config, both handled by AuthBridge, in
 * the same lazy two-table scheme. The first getSubscriberInfoMap call fills the name table, and a
 * recognised name triggers reflective registration of both AuthBridge methods. The caller's map
 * then receives everything registered. Each method takes a BridgeHost and a JSONObject and is
 * marked public and ASYNC.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.bytedance.sdk.bridge.core.BridgeHost;
import com.bytedance.sdk.bridge.js.auth.AuthBridge;

public class BridgeIndex_daed165571b1a12ece05ca835d048944_authjs_bridge implements WorkerThread {

    /**
     * Static and therefore shared by all instances, so registrations made through one instance are
     * visible through any other.
     */
    private static Map<Class<?>, BridgeClassInfo> sSubscriberInfoMap;

    private static Map<String, Class<?>> sClassNameMap;

    static {
        MethodCollector.i(5584);
        sSubscriberInfoMap = new ConcurrentHashMap();
        sClassNameMap = new ConcurrentHashMap();
        MethodCollector.o(5584);
    }

    private void getSubscriberClassMap() {
        MethodCollector.i(5582);
        try {
            // Both keys resolve to AuthBridge, so requesting config also registers app.config,
            // because putSubscriberInfoMap handles the whole class.
            sClassNameMap.put("config", AuthBridge.class);
            sClassNameMap.put("app.config", AuthBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(5582);
    }

    // Registers the bridge methods of the given subscriber class via reflection.
    public void putSubscriberInfoMap(Class<?> target) {
        MethodCollector.i(5579);
        if (target.equals(AuthBridge.class)) {
            try {
                BridgeParamInfo[] params = new BridgeParamInfo[2];
                params[0] = new BridgeParamInfo(1);
                params[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_daed165571b1a12ece05ca835d048944_authjs_bridge.putSubscriberInfo(AuthBridge.class, AuthBridge.class.getDeclaredMethod("config", BridgeHost.class, JSONObject.class), "config", "public", "ASYNC", params);
                BridgeParamInfo[] params2 = new BridgeParamInfo[2];
                params2[0] = new BridgeParamInfo(1);
                params2[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                // The bridge name app.config contains a dot and so cannot be a Java method name.
                // It is bound to the method appConfig instead.
                BridgeIndex_daed165571b1a12ece05ca835d048944_authjs_bridge.putSubscriberInfo(AuthBridge.class, AuthBridge.class.getDeclaredMethod("appConfig", BridgeHost.class, JSONObject.class), "app.config", "public", "ASYNC", params2);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Discards the config entry too if only appConfig is missing, so neither name
                // stays registered on its own.
                sSubscriberInfoMap.remove(AuthBridge.class);
            }
        }
        MethodCollector.o(5579);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberClassMap(Map<String, Class<?>> classGetNameMap) {
        MethodCollector.i(5583);
        getSubscriberClassMap();
        classGetNameMap.putAll(sClassNameMap);
        MethodCollector.o(5583);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberInfoMap(Map<Class<?>, BridgeClassInfo> subscribeInfoMap, String className) {
        MethodCollector.i(5581);
        // The emptiness check loads the names only once on this path, whereas the public
        // getSubscriberClassMap reloads every time it is called.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        if (sClassNameMap.containsKey(className)) {
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        subscribeInfoMap.putAll(sSubscriberInfoMap);
        MethodCollector.o(5581);
    }

    private static void putSubscriberInfo(Class<?> cls, Method method, String bridgeName, String privilege, String syncType, BridgeParamInfo[] bridgeParamInfoArr) {
        MethodCollector.i(5580);
        method.setAccessible(true);
        BridgeClassInfo bridgeClassInfo;
        // The BridgeClassInfo found here is changed in place, so the new method record lands in
        // the object already stored in the map.
        if (sSubscriberInfoMap.containsKey(cls)) {
            bridgeClassInfo = sSubscriberInfoMap.get(cls);
        } else {
            bridgeClassInfo = new BridgeClassInfo();
            sSubscriberInfoMap.put(cls, bridgeClassInfo);
        }
        bridgeClassInfo.putMethodInfo(bridgeName, new BridgeMethodInfo(method, bridgeName, privilege, syncType, bridgeParamInfoArr));
        MethodCollector.o(5580);
    }
}
