/*
 * Stand-in for the Godzilla SDK's entry under its obfuscated names: the builder collects plugins,
 * start starts the enabled ones and installs an uncaught-exception handler that asks each
 * uncaught-exception plugin in turn and hands what none handles to the previous handler.
 */
package com.bytedance.platform.godzilla;

import android.app.Application;
import android.util.Log;

import com.bytedance.platform.godzilla.core.BasePlugin;
import com.bytedance.platform.godzilla.core.UncaughtExceptionPlugin;
import com.bytedance.platform.godzilla.d.d_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static volatile a_2 instance;
    private final Application application;
    private final List<BasePlugin> plugins;
    private Thread.UncaughtExceptionHandler previous;
    private final Thread.UncaughtExceptionHandler handler = this::uncaught;

    private a_2(Application application, List<BasePlugin> plugins) {
        this.application = application;
        this.plugins = plugins;
    }

    /** Makes the built entry the instance. */
    public static a_2 a(a_2 built) {
        instance = built;
        return built;
    }

    /** The instance, null before a(...). */
    public static a_2 agn() {
        return instance;
    }

    public void start() {
        for (BasePlugin plugin : plugins) {
            if (plugin.isEnabled()) {
                plugin.init(application);
                plugin.start();
            }
        }
        registerHandler();
    }

    /** Announces a stage; REGISTER_EXCEPTION puts the handler back in front. */
    public void a(d_2 stage) {
        if (stage == d_2.REGISTER_EXCEPTION) {
            registerHandler();
        }
        for (BasePlugin plugin : plugins) {
            plugin.onStage(stage);
        }
    }

    public List<BasePlugin> getPlugins() {
        return plugins;
    }

    private synchronized void registerHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != handler) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    private void uncaught(Thread thread, Throwable throwable) {
        for (BasePlugin plugin : plugins) {
            if (plugin instanceof UncaughtExceptionPlugin && plugin.isEnabled()) {
                try {
                    if (((UncaughtExceptionPlugin) plugin).handle(thread, throwable)) {
                        Log.w("Godzilla", plugin.getName() + " handled " + throwable);
                        return;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** The builder. */
    public static class a_3 {
        private final Application application;
        private final List<BasePlugin> plugins = new ArrayList<>();

        public a_3(Application application) {
            this.application = application;
        }

        public a_3 a(BasePlugin plugin) {
            if (plugin != null) {
                plugins.add(plugin);
            }
            return this;
        }

        public a_2 ago() {
            return new a_2(application, new ArrayList<>(plugins));
        }
    }
}
