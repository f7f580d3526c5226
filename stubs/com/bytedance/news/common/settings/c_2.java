/*
 * Stand-in for the settings SDK's per-key config (obfuscated names), made by the builder a_2: the
 * context, the request timeouts and the request service.
 */
package com.bytedance.news.common.settings;

import android.content.Context;

public class c_2 {
    public static class a_2 {
        Context context;
        int connectTimeout;
        int readTimeout;
        com.bytedance.news.common.settings.api.b_2 requestService;
        com.bytedance.news.common.settings.api.f logger;
        boolean useReflect;
        boolean mainProcess = true;

        public a_2 bz(Context c) { context = c; return this; }

        /** The connect timeout in ms. */
        public a_2 cF(int ms) { connectTimeout = ms; return this; }

        /** The read timeout in ms. */
        public a_2 cE(int ms) { readTimeout = ms; return this; }

        public a_2 a(com.bytedance.news.common.settings.api.b_2 service) { requestService = service; return this; }

        public a_2 a(com.bytedance.news.common.settings.api.f l) { logger = l; return this; }

        /** Whether settings classes are read by reflection. */
        public a_2 ed(boolean reflect) { useReflect = reflect; return this; }

        /** Whether this is the main process, the one that requests the settings. */
        public a_2 ec(boolean isMain) { mainProcess = isMain; return this; }

        public c_2 afF() {
            return new c_2(this);
        }
    }

    final Context context;
    final com.bytedance.news.common.settings.api.b_2 requestService;
    final com.bytedance.news.common.settings.api.f logger;
    final boolean mainProcess;

    c_2(a_2 b) {
        context = b.context;
        requestService = b.requestService;
        logger = b.logger;
        mainProcess = b.mainProcess;
    }

    public com.bytedance.news.common.settings.api.b_2 getRequestService() {
        return requestService;
    }
}
