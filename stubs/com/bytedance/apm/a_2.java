/*
 * Stand-in for the APM (performance monitoring) SDK's entry point under its obfuscated name: it
 * keeps the init and start configs, fills the report header from them and tells the start
 * listener at once that it is ready; no monitor runs and nothing is uploaded.
 */
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.apm.config.b_2;
import com.bytedance.apm.config.c_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private volatile Context context;
    private volatile b_2 initConfig;
    private volatile c_2 startConfig;

    public static a_2 ns() {
        return INSTANCE;
    }

    /** Init: keeps the context and the sampling config. */
    public void a(Context context, b_2 initConfig) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initConfig = initConfig;
    }

    /** Start: the config's app and device fields and common params go into the header. */
    public void a(c_2 startConfig) {
        this.startConfig = startConfig;
        startConfig.fillHeader(com.bytedance.apm.c_2.getHeader());
        com.bytedance.apm.f.b_2 listener = startConfig.getStartListener();
        if (listener != null) {
            listener.onReady();
            listener.onStartComplete();
        }
    }

    public Context getContext() {
        return context;
    }

    public b_2 getInitConfig() {
        return initConfig;
    }

    public c_2 getStartConfig() {
        return startConfig;
    }
}
