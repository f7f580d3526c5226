/*
 * Stand-in for SmartRouter under the obfuscated names some callers use: h.p(context, url) builds
 * the route, whose aj(key, value) and a(key, serializable) add a parameter, Nn() builds the intent and open() starts it.
 */
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;

public final class h {
    private final SmartRoute route;

    private h(SmartRoute route) {
        this.route = route;
    }

    public static h p(Context context, String url) {
        return new h(SmartRouter.buildRoute(context, url));
    }

    public h aj(String key, String value) {
        route.withParam(key, value);
        return this;
    }

    /** Adds a Serializable parameter. */
    public h a(String key, java.io.Serializable value) {
        route.withParam(key, value);
        return this;
    }

    public Intent Nn() {
        return route.buildIntent();
    }

    public boolean open() {
        return route.open();
    }
}
