/*
 * Indexes six ad-related bridge names, all served by AdJsbBridge, and registers their reflective
 * method metadata when one of them is requested. getSubscriberInfoMap loads the name table on
 * first use and resolves the requested name to AdJsbBridge. It then registers all six methods at
 * once rather than only the named one, and copies the collected metadata into the caller's map.
 * Unlike the other indexes here, both tables are plain HashMaps.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.bridge.core.BridgeHost;
import com.ss.android.adlpwebview.jsb.bridge.AdJsbBridge;

public class BridgeIndex_adwebview implements WorkerThread {

    /**
     * Holds one BridgeClassInfo per class. Only AdJsbBridge ever gets an entry here, and it
     * gathers up to six method records.
     */
    private static Map<Class<?>, BridgeClassInfo> sSubscriberInfoMap;

    /**
     * Maps each bridge name to its implementing class. All six names share one class, so a lookup
     * by any of them leads to the same registration.
     */
    private static Map<String, Class<?>> sClassNameMap;

    static {
        MethodCollector.i(949);
        sSubscriberInfoMap = new HashMap();
        sClassNameMap = new HashMap();
        MethodCollector.o(949);
    }

    /**
     * Each call writes the same six constant keys, so calling it again leaves the map with the
     * same six entries.
     */
    private void getSubscriberClassMap() {
        MethodCollector.i(947);
        try {
            sClassNameMap.put("adInfo", AdJsbBridge.class);
            sClassNameMap.put("subscribe_app_ad", AdJsbBridge.class);
            sClassNameMap.put("unsubscribe_app_ad", AdJsbBridge.class);
            sClassNameMap.put("download_app_ad", AdJsbBridge.class);
            sClassNameMap.put("cancel_download_app_ad", AdJsbBridge.class);
            sClassNameMap.put("download_order", AdJsbBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(947);
    }

    // Registers the bridge methods of the given subscriber class via reflection.
    public void putSubscriberInfoMap(Class<?> target) {
        MethodCollector.i(944);
        // Compares the Class objects with equals, so only AdJsbBridge itself qualifies, and
        // passing a subclass registers nothing.
        if (target.equals(AdJsbBridge.class)) {
            try {
                BridgeParamInfo[] params = new BridgeParamInfo[2];
                params[0] = new BridgeParamInfo(1);
                params[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                // Bridge names and Java method names can differ. adInfo keeps its name, while the
                // other five bind snake_case bridge names such as subscribe_app_ad to camelCase
                // methods such as subscribeAppAd.
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("adInfo", BridgeHost.class, JSONObject.class), "adInfo", "public", "ASYNC", params);
                BridgeParamInfo[] params2 = new BridgeParamInfo[2];
                params2[0] = new BridgeParamInfo(1);
                params2[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("subscribeAppAd", BridgeHost.class, JSONObject.class), "subscribe_app_ad", "protected", "ASYNC", params2);
                BridgeParamInfo[] params3 = new BridgeParamInfo[2];
                params3[0] = new BridgeParamInfo(1);
                params3[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("unsubscribeAppAd", BridgeHost.class, JSONObject.class), "unsubscribe_app_ad", "protected", "ASYNC", params3);
                BridgeParamInfo[] params4 = new BridgeParamInfo[2];
                params4[0] = new BridgeParamInfo(1);
                params4[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("downloadAppAd", BridgeHost.class, JSONObject.class), "download_app_ad", "protected", "ASYNC", params4);
                BridgeParamInfo[] params5 = new BridgeParamInfo[2];
                params5[0] = new BridgeParamInfo(1);
                params5[1] = new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false);
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("cancelDownloadAppAd", BridgeHost.class, JSONObject.class), "cancel_download_app_ad", "protected", "ASYNC", params5);
                BridgeParamInfo[] params6 = new BridgeParamInfo[2];
                params6[0] = new BridgeParamInfo(1);
                // Unlike the five entries above, downloadOrder reads its JSONObject under the key
                // data rather than __all_params__.
                params6[1] = new BridgeParamInfo(0, JSONObject.class, "data", null, false);
                BridgeIndex_adwebview.putSubscriberInfo(AdJsbBridge.class, AdJsbBridge.class.getDeclaredMethod("downloadOrder", BridgeHost.class, JSONObject.class), "download_order", "protected", "ASYNC", params6);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Runs if any of the six lookups fails. Removing the class also discards methods
                // registered earlier in this block, so a failure at downloadOrder leaves none of
                // the five earlier ones in place.
                sSubscriberInfoMap.remove(AdJsbBridge.class);
            }
        }
        MethodCollector.o(944);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberClassMap(Map<String, Class<?>> classGetNameMap) {
        MethodCollector.i(948);
        // Always reruns the private loader before copying, so the caller receives all six names
        // even if getSubscriberInfoMap was never called. putAll overwrites any caller entries that
        // have the same keys.
        getSubscriberClassMap();
        classGetNameMap.putAll(sClassNameMap);
        MethodCollector.o(948);
    }

    @Override // com.bytedance.sdk.bridge.WorkerThread
    public void getSubscriberInfoMap(Map<Class<?>, BridgeClassInfo> subscribeInfoMap, String className) {
        MethodCollector.i(946);
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        // A HashMap accepts a null key, so a null className simply fails this check and skips
        // registration instead of throwing.
        if (sClassNameMap.containsKey(className)) {
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        // Copies every class registered so far, not only the one just requested.
        subscribeInfoMap.putAll(sSubscriberInfoMap);
        MethodCollector.o(946);
    }

    private static void putSubscriberInfo(Class<?> cls, Method method, String bridgeName, String privilege, String syncType, BridgeParamInfo[] bridgeParamInfoArr) {
        MethodCollector.i(945);
        method.setAccessible(true);
        BridgeClassInfo bridgeClassInfo;
        // Reusing an existing BridgeClassInfo lets the six registrations above collect in one
        // entry instead of each creating a fresh object.
        if (sSubscriberInfoMap.containsKey(cls)) {
            bridgeClassInfo = sSubscriberInfoMap.get(cls);
        } else {
            bridgeClassInfo = new BridgeClassInfo();
            sSubscriberInfoMap.put(cls, bridgeClassInfo);
        }
        bridgeClassInfo.putMethodInfo(bridgeName, new BridgeMethodInfo(method, bridgeName, privilege, syncType, bridgeParamInfoArr));
        MethodCollector.o(945);
    }
}
