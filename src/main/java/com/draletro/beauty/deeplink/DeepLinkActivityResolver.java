/*
 * Maps a route path string to the fully qualified name of the activity class that should open it,
 * falling back to the main activity for any path not in the table. The table is filled once in the
 * static initializer and only read afterwards, so resolveActivity needs no setup call first.
 */
package com.draletro.beauty.deeplink;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkActivityResolver {
    /**
     * Keys are matched exactly and case-sensitively, and several keys share one target; for
     * example "style" and "style/detail" both resolve to StyleOpenActivity.
     */
    private static Map<String, String> routeMap;

    static {
        MethodCollector.i(82046);
        routeMap = new HashMap<>();
        routeMap.put("main", "com.draletro.beauty.MainActivity");
        routeMap.put("gallery", "com.draletro.beauty.MainActivity");
        routeMap.put("web", "com.draletro.beauty.open.web.webjs.WebJSActivity");
        routeMap.put("jumptobrowser", "com.draletro.beauty.open.web.webjs.WebJSActivity");
        routeMap.put("jumptograffiti", "com.draletro.beauty.open.GalleryEntryUI");
        routeMap.put("album", "com.draletro.beauty.open.GalleryEntryUI");
        routeMap.put("lynx", "com.lorsavia.lite.consumer.lynx.activity.CommonLynxActivity");
        routeMap.put("style/homepage", "com.lorsavia.lite.consumer.lynx.activity.StyleOpenActivity");
        routeMap.put("style/detail", "com.lorsavia.lite.consumer.lynx.activity.StyleOpenActivity");
        routeMap.put("style", "com.lorsavia.lite.consumer.lynx.activity.StyleOpenActivity");
        routeMap.put("style/user_profile", "com.lorsavia.lite.consumer.lynx.activity.CommonLynxActivity");
        routeMap.put("draft", "com.draletro.beauty.draftbox.ui.activity.MainPageActivity");
        routeMap.put("style/message_home", "com.lorsavia.lite.consumer.lynx.activity.CommonLynxActivity");
        MethodCollector.o(82046);
    }

    public static String resolveActivity(String path) {
        MethodCollector.i(82045);
        String classPath = routeMap.get(path);
        // Any path without an entry, such as an unknown sub-path like "style/other", gets the main
        // activity, so callers never receive null.
        if (classPath == null) {
            classPath = "com.draletro.beauty.MainActivity";
        }

        MethodCollector.o(82045);
        return classPath;
    }
}
