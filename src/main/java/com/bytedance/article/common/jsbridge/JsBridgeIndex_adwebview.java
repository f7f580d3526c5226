/*
 * Builds, once at class load, a static table that maps the bridge name disable_overlay, with
 * public access and no parameters, to the disableOverlay method declared on AdBaseBrowserFragment.
 * getSubscriberInfoMap copies those class-to-table entries into a map the caller supplies.
 * putSubscriberInfo is the helper the static block uses to add one method. If the reflective
 * lookup fails, the stack trace is printed and the class is left out of the table.
 */
package com.bytedance.article.common.jsbridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.AdBaseBrowserFragment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridgeIndex_adwebview {
    /**
     * Keyed by declaring class and filled only by the static initializer.
     */
    private static Map<Class<?>, JsMethodTable> sSubscriberInfoMap;

    static {
        MethodCollector.i(943);
        sSubscriberInfoMap = new HashMap<>();
        Class<?> failedClass;
        Class<?> fragmentClass;
        Method disableOverlay;
        try {
            fragmentClass = AdBaseBrowserFragment.class;
            // getDeclaredMethod finds the method whatever its visibility, but not inherited ones.
            // It throws when AdBaseBrowserFragment declares no no-argument disableOverlay.
            disableOverlay = fragmentClass.getDeclaredMethod("disableOverlay");
            fragmentClass = AdBaseBrowserFragment.class;
            putSubscriberInfo(fragmentClass, disableOverlay, "disable_overlay", "public", new JsParamInfo[0]);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            failedClass = AdBaseBrowserFragment.class;
            // Drops any table for the class, so a failed lookup leaves no entry for it.
            sSubscriberInfoMap.remove(failedClass);
        }
        MethodCollector.o(943);
    }

    public static void getSubscriberInfoMap(Map<Class<?>, JsMethodTable> map) {
        MethodCollector.i(942);
        // The caller's map receives the same table objects, not copies, and any existing keys for
        // these classes are overwritten.
        map.putAll(sSubscriberInfoMap);
        MethodCollector.o(942);
    }

    private static void putSubscriberInfo(Class<?> clazz, Method method, String name, String type, JsParamInfo[] params) {
        MethodCollector.i(941);
        // Lets the method be invoked reflectively even if it is not public.
        method.setAccessible(true);
        JsMethodTable table;
        if (sSubscriberInfoMap.containsKey(clazz)) {
            table = sSubscriberInfoMap.get(clazz);
        } else {
            table = new JsMethodTable();
            sSubscriberInfoMap.put(clazz, table);
        }

        // A second put under the same bridge name replaces the earlier method.
        table.put(name, new JsMethodInfo(method, name, type, params));
        MethodCollector.o(941);
    }
}
