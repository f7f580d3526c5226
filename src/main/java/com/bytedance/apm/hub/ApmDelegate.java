/*
 * Supplies the services and settings that ApmInitializer.initApm registers with the service
 * locator and uses to start monitoring. Subclasses must provide the HTTP, meta and URL-signing
 * services. Every other hook has a default, either null or a freshly built implementation, so a
 * subclass overrides only what it needs. The same delegate is also passed to
 * ApmConfig.setDelegate.
 */
package com.bytedance.apm.hub;

import com.bytedance.event.config.ConfigProvider;
import com.bytedance.monitor.core.config.ApmParams;
import com.bytedance.monitor.hub.impl.ApmSettingsImpl;
import com.bytedance.monitor.hub.impl.DbMonitorImpl;
import com.bytedance.monitor.hub.impl.LogCollectorImpl;
import com.bytedance.monitor.hub.impl.NetworkConfigImpl;
import com.bytedance.monitor.hub.impl.TracerImpl;
import com.bytedance.services.signing.UrlSigner;
import com.bytedance.services.json.JsonSource;
import com.bytedance.monitor.stats.EventReporter;
import com.bytedance.monitor.stats.tracer.Tracer;
import com.bytedance.monitor.storage.seq.Monitor;
import com.bytedance.monitor.storage.seq.db.DbMonitor;
import com.bytedance.services.apm.api.IHttpService;
import com.bytedance.services.apm.api.MetaType;

import java.util.Map;

import org.json.JSONObject;

public abstract class ApmDelegate implements ApmParams {

    protected abstract IHttpService getHttpService();

    protected abstract MetaType getApmService();

    protected abstract UrlSigner getSettingsService();

    /**
     * The three ApmParams getters return null by default; override them to supply common params,
     * custom params or headers.
     */
    @Override
    public JSONObject getCommonParams() {
        return null;
    }

    @Override
    public JSONObject getCustomParams() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    protected Monitor getMonitor() {
        return null;
    }

    /**
     * Each create hook builds a new instance on every call, and the initializer's factories call
     * these hooks only when the locator asks for that service.
     */
    protected Tracer createTracer() {
        return new TracerImpl();
    }

    protected EventReporter getEventReporter() {
        return null;
    }

    protected JsonSource getStorageProvider() {
        return null;
    }

    /**
     * Zero means the core start task in ApmInitializer is submitted with no delay.
     */
    protected long getStartDelayMillis() {
        return 0;
    }

    protected DbMonitor createDbMonitor() {
        return new DbMonitorImpl();
    }

    protected ConfigProvider createLogCollector() {
        return new LogCollectorImpl();
    }

    protected NetworkConfigImpl createNetworkConfig() {
        return new NetworkConfigImpl();
    }

    protected ApmSettingsImpl createApmConfig() {
        return new ApmSettingsImpl();
    }
}
