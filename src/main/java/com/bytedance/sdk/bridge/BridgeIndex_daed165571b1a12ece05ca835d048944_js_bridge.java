/*
 * Binds six page-level bridge names to WebBridgeSpec and records, per name, which WebBridgeSpec
 * method to invoke and which arguments it expects. The name table is filled lazily by
 * getSubscriberInfoMap or on every call by getSubscriberClassMap. Asking getSubscriberInfoMap for
 * any of the six names registers all of them, and the caller's map then receives every registered
 * class. The methods here take between zero and two parameters.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import com.bytedance.sdk.bridge.core.BridgeHost;
import com.bytedance.sdk.bridge.js.WebBridgeSpec;

public class BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge implements WorkerThread {

    /**
     * Holds at most one entry, WebBridgeSpec, whose BridgeClassInfo gathers the six method records
     * registered below.
     */
    private static Map<Class<?>, BridgeClassInfo> sSubscriberInfoMap;

    private static Map<String, Class<?>> sClassNameMap;

    static {
        MethodCollector.i(5622);
        sSubscriberInfoMap = new ConcurrentHashMap();
        sClassNameMap = new ConcurrentHashMap();
        MethodCollector.o(5622);
    }

    private void getSubscriberClassMap() {
        MethodCollector.i(5620);
        try {
            sClassNameMap.put("close", WebBridgeSpec.class);
            sClassNameMap.put("onPageVisible", WebBridgeSpec.class);
            sClassNameMap.put("onPageInvisible", WebBridgeSpec.class);
            sClassNameMap.put("setSwipeEnabled", WebBridgeSpec.class);
            sClassNameMap.put("setSwipeDisabled", WebBridgeSpec.class);
            sClassNameMap.put("setTitle", WebBridgeSpec.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(5620);
    }

    // Registers the bridge methods of the given subscriber class via reflection.
    public void putSubscriberInfoMap(Class<?> target) {
        MethodCollector.i(5617);
        if (target.equals(WebBridgeSpec.class)) {
            try {
                // close takes no arguments, so its descriptor array is empty. In every
                // registration in this file, the array length equals the Java method's parameter
                // count.
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("close"), "close", "public", "ASYNC", new BridgeParamInfo[0]);
                // The single BridgeParamInfo(1) lines up with the one BridgeHost parameter, the
                // same descriptor the other indexes use in the BridgeHost position.
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("onPageVisible", BridgeHost.class), "onPageVisible", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("onPageInvisible", BridgeHost.class), "onPageInvisible", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("setSwipeEnabled"), "setSwipeEnabled", "public", "ASYNC", new BridgeParamInfo[0]);
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("setSwipeDisabled"), "setSwipeDisabled", "public", "ASYNC", new BridgeParamInfo[0]);
                // setTitle has no BridgeHost parameter, so its descriptors start directly with the
                // String read under key title, followed by the JSONObject under __all_params__.
                BridgeParamInfo[] params = new BridgeParamInfo[2];
                params[0] = new BridgeParamInfo(0, String.class, "title", "", false);
                params[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                // Only setTitle is marked protected here, and the other five are public.
                BridgeIndex_daed165571b1a12ece05ca835d048944_js_bridge.putSubscriberInfo(WebBridgeSpec.class, WebBridgeSpec.class.getDeclaredMethod("setTitle", String.class, JSONObject.class), "setTitle", "protected", "ASYNC", params);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // A failed lookup here, for example of setTitle, also removes the five methods
                // already registered in this block.
                sSubscriberInfoMap.remove(WebBridgeSpec.class);
            }
        }
        MethodCollector.o(5617);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberClassMap(Map<String, Class<?>> classGetNameMap) {
        MethodCollector.i(5621);
        getSubscriberClassMap();
        classGetNameMap.putAll(sClassNameMap);
        MethodCollector.o(5621);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberInfoMap(Map<Class<?>, BridgeClassInfo> subscribeInfoMap, String className) {
        MethodCollector.i(5619);
        // A concurrent map rejects null, so className must be non-null by the containsKey call
        // below.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        if (sClassNameMap.containsKey(className)) {
            // Passing onPageVisible, for example, resolves to WebBridgeSpec, and
            // putSubscriberInfoMap then registers all six methods, not only onPageVisible.
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        // Runs even when className was unknown, so the caller still gets whatever earlier calls
        // registered.
        subscribeInfoMap.putAll(sSubscriberInfoMap);
        MethodCollector.o(5619);
    }

    private static void putSubscriberInfo(Class<?> cls, Method method, String bridgeName, String privilege, String syncType, BridgeParamInfo[] bridgeParamInfoArr) {
        MethodCollector.i(5618);
        // Applied before storing, so the stored handle can be invoked reflectively whatever its
        // access modifier.
        method.setAccessible(true);
        BridgeClassInfo bridgeClassInfo;
        if (sSubscriberInfoMap.containsKey(cls)) {
            bridgeClassInfo = sSubscriberInfoMap.get(cls);
        } else {
            bridgeClassInfo = new BridgeClassInfo();
            sSubscriberInfoMap.put(cls, bridgeClassInfo);
        }
        bridgeClassInfo.putMethodInfo(bridgeName, new BridgeMethodInfo(method, bridgeName, privilege, syncType, bridgeParamInfoArr));
        MethodCollector.o(5618);
    }
}
