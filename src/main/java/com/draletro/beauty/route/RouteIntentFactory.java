/*
 * Wraps an Intent in a new IntentRouteHandler and returns it as a RouteChildHandler; every call
 * creates a fresh handler.
 */
package com.draletro.beauty.route;

import android.content.Intent;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RouteIntentFactory {
    public static RouteChildHandler fromIntent(Intent intent) {
        MethodCollector.i(82047);
        RouteChildHandler handler =new IntentRouteHandler(intent);
        MethodCollector.o(82047);
        return handler;
    }
}
