/*
 * Stand-in for the SmartRouter page router: routes "//host/path" links of the app's schemes to the
 * activity that the system resolves for them (the generated route table is not part of the tree).
 */
package com.bytedance.router;

import android.content.Context;

public final class SmartRouter {
    private static volatile Context appContext;
    private static final RouterConfig CONFIG = new RouterConfig();

    private SmartRouter() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the scheme that "//host/path" links are completed with. */
    public static RouterConfig configRouter(String scheme) {
        CONFIG.scheme = scheme;
        return CONFIG;
    }

    public static SmartRoute buildRoute(Context context, String url) {
        return new SmartRoute(context != null ? context : appContext, CONFIG, url);
    }

    static Context getAppContext() {
        return appContext;
    }
}
