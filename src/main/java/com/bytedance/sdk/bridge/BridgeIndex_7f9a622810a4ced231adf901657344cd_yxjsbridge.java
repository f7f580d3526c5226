/*
 * Maps the bridge name setClipboardData to ClipboardBridge and, when asked, records through
 * reflection how to call that class's setClipboardDataBridge method. Both static tables are filled
 * lazily. getSubscriberInfoMap loads the name table if it is empty, looks up the requested name,
 * and registers the matching class's method metadata. It then copies everything registered so far
 * into the caller's map. The public getSubscriberClassMap returns only the name table.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.bytedance.sdk.bridge.core.BridgeHost;
import com.lm.components.bridge.module.ClipboardBridge;

public class BridgeIndex_7f9a622810a4ced231adf901657344cd_yxjsbridge implements WorkerThread {

    /**
     * Keyed by subscriber class, and each value gathers every bridge method registered for that
     * class. Because it is a ConcurrentHashMap, a lookup with a null key throws
     * NullPointerException.
     */
    private static Map<Class<?>, BridgeClassInfo> sSubscriberInfoMap;

    private static Map<String, Class<?>> sClassNameMap;

    static {
        MethodCollector.i(264);
        sSubscriberInfoMap = new ConcurrentHashMap();
        sClassNameMap = new ConcurrentHashMap();
        MethodCollector.o(264);
    }

    private void getSubscriberClassMap() {
        MethodCollector.i(262);
        try {
            sClassNameMap.put("setClipboardData", ClipboardBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(262);
    }

    // Registers the bridge methods of the given subscriber class via reflection.
    public void putSubscriberInfoMap(Class<?> target) {
        MethodCollector.i(259);
        if (target.equals(ClipboardBridge.class)) {
            try {
                // There is one BridgeParamInfo per Java parameter, in declaration order. Index 0
                // describes the BridgeHost argument, 1 the String read under key content, and 2
                // the JSONObject under __all_params__.
                BridgeParamInfo[] params = new BridgeParamInfo[3];
                params[0] = new BridgeParamInfo(1);
                params[1] = new BridgeParamInfo(0, String.class, "content", "", false);
                params[2] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_7f9a622810a4ced231adf901657344cd_yxjsbridge.putSubscriberInfo(ClipboardBridge.class, ClipboardBridge.class.getDeclaredMethod("setClipboardDataBridge", BridgeHost.class, String.class, JSONObject.class), "setClipboardData", "protected", "SYNC", params);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Removing the class entry means a failed lookup leaves nothing registered for
                // ClipboardBridge, including entries added by earlier calls.
                sSubscriberInfoMap.remove(ClipboardBridge.class);
            }
        }
        MethodCollector.o(259);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberClassMap(Map<String, Class<?>> classGetNameMap) {
        MethodCollector.i(263);
        getSubscriberClassMap();
        classGetNameMap.putAll(sClassNameMap);
        MethodCollector.o(263);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberInfoMap(Map<Class<?>, BridgeClassInfo> subscribeInfoMap, String className) {
        MethodCollector.i(261);
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        // className is matched against bridge-name keys, so setClipboardData triggers
        // registration. An unknown name registers nothing, but the existing entries are still
        // copied below. A null name throws here because this is a ConcurrentHashMap.
        if (sClassNameMap.containsKey(className)) {
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        subscribeInfoMap.putAll(sSubscriberInfoMap);
        MethodCollector.o(261);
    }

    private static void putSubscriberInfo(Class<?> cls, Method method, String bridgeName, String privilege, String syncType, BridgeParamInfo[] bridgeParamInfoArr) {
        MethodCollector.i(260);
        // Lets the stored Method be invoked reflectively later whatever its access modifier.
        method.setAccessible(true);
        BridgeClassInfo bridgeClassInfo;
        if (sSubscriberInfoMap.containsKey(cls)) {
            bridgeClassInfo = sSubscriberInfoMap.get(cls);
        } else {
            bridgeClassInfo = new BridgeClassInfo();
            sSubscriberInfoMap.put(cls, bridgeClassInfo);
        }
        bridgeClassInfo.putMethodInfo(bridgeName, new BridgeMethodInfo(method, bridgeName, privilege, syncType, bridgeParamInfoArr));
        MethodCollector.o(260);
    }
}
