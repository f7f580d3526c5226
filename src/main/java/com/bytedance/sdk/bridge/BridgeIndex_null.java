/*
 * Builds a process-wide index that maps JavaScript-bridge names to the module classes that handle
 * them and, per module, to reflective method descriptors. A lookup by name first fills the
 * name-to-class table through getSubscriberClassMap. putSubscriberInfoMap then resolves every
 * handler method of that class with getDeclaredMethod and stores it through putSubscriberInfo.
 * Both tables are static, so every instance of the index shares them. Results reach callers
 * through putAll into maps they supply, so a caller receives every module resolved so far, not
 * only the one it asked for.
 */
package com.bytedance.sdk.bridge;

import com.ss.android.adwebview.bridge.module.AdAdSpecificModule;
import com.ss.android.adwebview.bridge.module.AdAppModule;
import com.ss.android.adwebview.bridge.module.AdPageModule;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Maps bridge method names to their module classes and registers the reflective
 * method info of a module on demand.
 */
public class BridgeIndex_null implements SubscriberInfoIndex {


   /**
    * Maps each module class to the descriptors of its bridge methods. An entry appears only once a
    * name from that module has been looked up, and it is removed again if resolving any of the
    * module's methods fails.
    */
   private static Map<Class<?>, ClassSubscriberInfo> sSubscriberInfoMap = new HashMap<>();
   /**
    * Maps each bridge name to its handler module class. getSubscriberInfoMap fills it only while
    * it is empty; getSubscriberClassMap(Map) rewrites it on every call.
    */
   private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    /**
     * Handles three module classes and silently ignores any other class. Calling it again for a
     * module already resolved builds fresh descriptors under the same bridge names.
     */
    public void putSubscriberInfoMap(Class<?> bridgeClazz) {
        if (bridgeClazz.equals(AdPageModule.class)) {
            try {
    // Each entry pairs a Java method with the bridge name given as the third argument, and that
    // name is the key used here and in sClassNameMap. For example, the Java method disableSwipe is
    // exposed as "disable_swipe", so the two strings in the two tables must match for a lookup to
    // resolve. Methods taking only the context pass one SubscriberParamInfo; those that also take
    // a JSONObject pass a second one tagged "__all_params__".
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("close", com.bytedance.sdk.bridge.model.BridgeContext2.class), "close", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("gallery", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "gallery", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    // The access string varies per method ("protected" here, "public" for close and gallery),
    // while every entry in the file uses the thread mode "ASYNC".
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("share", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "share", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("disableSwipe", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "disable_swipe", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("enableSwipe", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "enable_swipe", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdPageModule.class, com.ss.android.adwebview.bridge.module.AdPageModule.class.getDeclaredMethod("requestChangeOrientation", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "requestChangeOrientation", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});

            } catch (NoSuchMethodException e) {
                // A NoSuchMethodException aborts the rest of the block, and the next line then
                // drops the module's whole entry. The methods registered before the failure are
                // discarded too, so a module ends up with all of its methods or none.
                e.printStackTrace();
                sSubscriberInfoMap.remove(AdPageModule.class);
            }
        } else if (bridgeClazz.equals(AdAdSpecificModule.class)) {
            try {
    // This block uses the same pattern for AdAdSpecificModule: five Java methods, each taking the
    // context and a JSONObject, with three renamed to snake_case bridge names.
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class, com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class.getDeclaredMethod("adInfo", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "adInfo", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class, com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class.getDeclaredMethod("subscribeAppAd", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "subscribe_app_ad", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class, com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class.getDeclaredMethod("unsubscribeAppAd", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "unsubscribe_app_ad", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class, com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class.getDeclaredMethod("downloadAppAd", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "download_app_ad", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class, com.ss.android.adwebview.bridge.module.AdAdSpecificModule.class.getDeclaredMethod("cancelDownloadAppAd", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "cancel_download_app_ad", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                sSubscriberInfoMap.remove(AdAdSpecificModule.class);
            }
        } else if (bridgeClazz.equals(AdAppModule.class)) {
            try {
    // Two methods in this block take only the context. getAppInfo is exposed as "appInfo" and
    // getAddress as "get_address", and copy2Clipboard further down is exposed as
    // "copyToClipboard".
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("getAppInfo", com.bytedance.sdk.bridge.model.BridgeContext2.class), "appInfo", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("getAddress", com.bytedance.sdk.bridge.model.BridgeContext2.class), "get_address", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("copy2Clipboard", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "copyToClipboard", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("openThirdApp", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "openThirdApp", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("pay", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "pay", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("callNativePhone", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "callNativePhone", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("toast", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "toast", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("open", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "open", "protected", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("logEvent", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "log_event", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});
    putSubscriberInfo(com.ss.android.adwebview.bridge.module.AdAppModule.class, com.ss.android.adwebview.bridge.module.AdAppModule.class.getDeclaredMethod("logEventV3", com.bytedance.sdk.bridge.model.BridgeContext2.class,org.json.JSONObject.class), "log_event_v3", "public", "ASYNC", new SubscriberParamInfo[]{
        new SubscriberParamInfo(1),new SubscriberParamInfo(0, JSONObject.class, "__all_params__", null, false)});

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // On failure this removes only AdAppModule's entry; modules resolved by earlier
                // lookups stay in the map.
                sSubscriberInfoMap.remove(AdAppModule.class);
            }
        }
    }

    /**
     * Adds one method descriptor under the class key and creates the class's ClassSubscriberInfo
     * when its first method arrives.
     */
    private static void putSubscriberInfo(Class<?> key, Method value, String methodName,
                                          String accessName, String threadModeName, SubscriberParamInfo[] paramSpecArr) {
        // setAccessible lets the bridge later invoke handler methods that are not public, such as
        // those reached through getDeclaredMethod.
        value.setAccessible(true);
        ClassSubscriberInfo classSubscriberInfo;
        if (sSubscriberInfoMap.containsKey(key)) {
            classSubscriberInfo = sSubscriberInfoMap.get(key);
        } else {
            classSubscriberInfo = new ClassSubscriberInfo();
            sSubscriberInfoMap.put(key, classSubscriberInfo);
        }
        // The descriptor is stored under the bridge name, not the Java method name, so dispatch
        // looks methods up by the name the page sends.
        classSubscriberInfo.putMethodInfo(methodName, new SubscriberMethodInfo(value, methodName, accessName, threadModeName, paramSpecArr));
    }

    /**
     * Worked example: a lookup for "pay" with an empty name table first fills all 21 names. "pay"
     * maps to AdAppModule, so its ten methods are resolved, and result then receives every
     * resolved module. For an unknown name nothing new is resolved, but result still receives any
     * modules resolved by earlier lookups.
     */
    @Override
    public void getSubscriberInfoMap(Map<Class<?>, ClassSubscriberInfo> result, String moduleName) {
        // The name table is filled lazily on first use. Because it is never cleared here, the
        // check runs the fill only once unless the table is emptied elsewhere.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        if (sClassNameMap.containsKey(moduleName)) {
            putSubscriberInfoMap(sClassNameMap.get(moduleName));
        }
        // putAll copies references, so the ClassSubscriberInfo objects in result are the same
        // objects held in the static table.
        result.putAll(sSubscriberInfoMap);
    }


    /**
     * Registers 21 bridge names in three blocks, one per module: six for AdPageModule, five for
     * AdAdSpecificModule and ten for AdAppModule. Each block has its own try, so an exception in
     * one block does not stop the later blocks.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("close", AdPageModule.class);
            sClassNameMap.put("gallery", AdPageModule.class);
            sClassNameMap.put("share", AdPageModule.class);
            sClassNameMap.put("disable_swipe", AdPageModule.class);
            sClassNameMap.put("enable_swipe", AdPageModule.class);
            sClassNameMap.put("requestChangeOrientation", AdPageModule.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("adInfo", AdAdSpecificModule.class);
            sClassNameMap.put("subscribe_app_ad", AdAdSpecificModule.class);
            sClassNameMap.put("unsubscribe_app_ad", AdAdSpecificModule.class);
            sClassNameMap.put("download_app_ad", AdAdSpecificModule.class);
            sClassNameMap.put("cancel_download_app_ad", AdAdSpecificModule.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("appInfo", AdAppModule.class);
            sClassNameMap.put("get_address", AdAppModule.class);
            sClassNameMap.put("copyToClipboard", AdAppModule.class);
            sClassNameMap.put("openThirdApp", AdAppModule.class);
            sClassNameMap.put("pay", AdAppModule.class);
            sClassNameMap.put("callNativePhone", AdAppModule.class);
            sClassNameMap.put("toast", AdAppModule.class);
            sClassNameMap.put("open", AdAppModule.class);
            sClassNameMap.put("log_event", AdAppModule.class);
            sClassNameMap.put("log_event_v3", AdAppModule.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike getSubscriberInfoMap, this refills the name table on every call. Rewriting the same
     * keys leaves the table unchanged, and result then receives all 21 names with their classes.
     */
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> result) {
        getSubscriberClassMap();
        result.putAll(sClassNameMap);
    }

}
