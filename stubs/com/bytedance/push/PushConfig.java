/* Stand-in for the push SDK's configuration, built from the app's options and hooks. */
package com.bytedance.push;

import android.app.Application;

import com.bytedance.push.interfaces.EventReporter;
import com.bytedance.push.interfaces.LocaleProvider;
import com.bytedance.push.interfaces.NotificationHandler;
import com.bytedance.push.interfaces.PushCallback;
import com.bytedance.push.interfaces.PushClickHandler;
import com.bytedance.push.interfaces.PushDependency;
import com.bytedance.push.interfaces.PushFilter;
import com.bytedance.push.monitor.MonitorCallback;
import com.ss.android.pushmanager.c_2;

public final class PushConfig {
    public final Application application;
    public final PushOptions options;
    public final String host;
    public boolean debug;
    public boolean pushEnabled;
    public LocaleProvider localeProvider;
    public PushDependency dependency;
    public String processName;
    public c_2 keyConfig;
    public PushCallback pushCallback;
    public PushFilter pushFilter;
    public EventReporter eventReporter;
    public MonitorCallback monitorCallback;
    public NotificationHandler notificationHandler;
    public PushClickHandler clickHandler;

    private PushConfig(Application application, PushOptions options, String host) {
        this.application = application;
        this.options = options;
        this.host = host;
    }

    public static final class Builder {
        private final PushConfig config;

        public Builder(Application application, PushOptions options, String host) {
            config = new PushConfig(application, options, host);
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder pushEnabled(boolean enabled) {
            config.pushEnabled = enabled;
            return this;
        }

        public Builder localeProvider(LocaleProvider provider) {
            config.localeProvider = provider;
            return this;
        }

        public Builder dependency(PushDependency dependency) {
            config.dependency = dependency;
            return this;
        }

        public Builder processName(String processName) {
            config.processName = processName;
            return this;
        }

        public Builder keyConfig(c_2 keyConfig) {
            config.keyConfig = keyConfig;
            return this;
        }

        public Builder pushCallback(PushCallback callback) {
            config.pushCallback = callback;
            return this;
        }

        public Builder pushFilter(PushFilter filter) {
            config.pushFilter = filter;
            return this;
        }

        public Builder eventReporter(EventReporter reporter) {
            config.eventReporter = reporter;
            return this;
        }

        public Builder monitorCallback(MonitorCallback callback) {
            config.monitorCallback = callback;
            return this;
        }

        public Builder notificationHandler(NotificationHandler handler) {
            config.notificationHandler = handler;
            return this;
        }

        public Builder clickHandler(PushClickHandler handler) {
            config.clickHandler = handler;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
