/*
 * Stand-in for the Horae component scheduler: start() loads the app's active components (service,
 * receiver classes) on its own thread ahead of their first use and reports each to the listener.
 */
package com.bytedance.platform.horae;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Horae {
    private final String threadName;
    private final List<String> activeComponents;
    private final HoraeListener listener;

    private Horae(Builder builder) {
        threadName = builder.threadName;
        activeComponents = new ArrayList<>(builder.activeComponents);
        listener = builder.listener;
    }

    public void start(final Application application) {
        HoraeListener l = listener != null ? listener : new SilentListener();
        l.onInitialSuccessOccur();
        Thread thread = new Thread(() -> {
            l.onAsyncStart(0);
            for (int i = 0; i < activeComponents.size(); i++) {
                String name = activeComponents.get(i);
                long begin = System.currentTimeMillis();
                try {
                    Class.forName(name, true, application.getClassLoader());
                    l.onAsyncDispatchComponents(name, i, System.currentTimeMillis() - begin);
                } catch (Throwable e) {
                    l.onExceptionOccur(e);
                }
            }
        }, threadName);
        thread.setDaemon(true);
        thread.start();
    }

    public static class Builder {
        private boolean debug;
        private String threadName = "horae";
        private Set<String> activeComponents = Collections.emptySet();
        private HoraeListener listener;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setThreadName(String threadName) {
            this.threadName = threadName;
            return this;
        }

        public Builder setActiveComponents(Set<String> activeComponents) {
            this.activeComponents = activeComponents;
            return this;
        }

        public Builder setListener(HoraeListener listener) {
            this.listener = listener;
            return this;
        }

        public Horae build() {
            return new Horae(this);
        }
    }

    private static class SilentListener implements HoraeListener {
        @Override
        public void onInitialSuccessOccur() {
        }

        @Override
        public void onAsyncDispatchComponents(String components, int id, long duration) {
        }

        @Override
        public void onAsyncStart(int ret) {
        }

        @Override
        public void onExceptionOccur(Throwable e) {
        }
    }
}
