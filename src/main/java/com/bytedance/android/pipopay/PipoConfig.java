/*
 * Carries the pay SDK's settings as one object built through the nested Builder, which holds
 * public fields, applies defaults and calls the private constructor. Builder defaults the event
 * monitor to NoOpEventMonitor.NO_OP and the net client to DefaultPipoHttpClient, and at build time
 * the token provider to DefaultTokenProvider. The constructor copies values into final fields,
 * wraps the pay callback in a CompositePayListener and may overwrite a process-wide host shared
 * with the net layer.
 */
package com.bytedance.android.pipopay;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.android.pipopay.api.EventListener;
import com.bytedance.android.pipopay.api.EventMonitor;
import com.bytedance.android.pipopay.api.NetClient;
import com.bytedance.android.pipopay.api.NoOpEventMonitor;
import com.bytedance.android.pipopay.api.PayCallback;
import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PayOptions;
import com.bytedance.android.pipopay.api.TokenProvider;
import com.bytedance.android.pipopay.impl.CompositePayListener;
import com.bytedance.android.pipopay.impl.DefaultTokenProvider;
import com.bytedance.android.pipopay.impl.net.DefaultPipoHttpClient;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PipoConfig {

    public final Application mApplication;
    public final String mHost;
    public final AppInfo appInfo;
    /**
     * Created in the constructor around payCallback, which is passed in as given, null included.
     */
    public final CompositePayListener eventDispatcher;


    public final String appId;
    public final String appSecret;
    public final NetClient netClient;
    public final EventMonitor eventMonitor;
    public final EventListener eventListener;
    public final PayListener payListener;
    public final TokenProvider tokenProvider;
    public final PayOptions payOptions;
    public final boolean debugMode;
    public final long timeout;
    public final String extraInfo;
    public final boolean enableLog;
    /** Whether each step checks the signed-in user against the pay's user (off unless set). */
    public boolean accountCheckEnabled;
    /**
     * Neither the constructor nor Builder sets this or accountCheckEnabled; callers assign both
     * directly after build.
     */
    public com.bytedance.android.pipopay.api.AccountService accountService;

    private PipoConfig(Application application, AppInfo appInfo, String appId, String appSecret, String mHost, NetClient netClient,
                       PayCallback payCallback, EventMonitor eventMonitor,
                       EventListener eventListener, PayListener payListener, TokenProvider tokenProvider,
                       PayOptions payOptions, boolean debugMode, long timeout, boolean enableLog, String extraInfo) {
        MethodCollector.i(24574);
        mApplication = application;
        this.appInfo = appInfo;
        this.appId = appId;
        this.appSecret = appSecret;
        this.mHost = mHost;
        this.netClient = netClient;
        eventDispatcher = new CompositePayListener(payCallback);
        this.eventMonitor = eventMonitor;
        this.eventListener = eventListener;
        this.payListener = payListener;
        this.tokenProvider = tokenProvider;
        // Writes the static HOST of the net-layer PipoConfig only for a non-blank host: a host of
        // three spaces trims to empty and leaves HOST unchanged, while each later config with a
        // real host overwrites the value for the whole process.
        if (this.mHost != null && !TextUtils.isEmpty(mHost.trim())) {
            com.bytedance.android.pipopay.impl.net.PipoConfig.HOST = this.mHost;
        }
        this.payOptions = payOptions;
        this.debugMode = debugMode;
        this.timeout = timeout;
        this.extraInfo = extraInfo;
        this.enableLog = enableLog;
        MethodCollector.o(24574);
    }


    /**
     * Fields are public; those without a setter (payListener, tokenProvider, payOptions,
     * eventMonitor, skipHttpsCheck, debugMode, timeout, enableLog, extraInfo) are set by assigning
     * them directly before build.
     */
    public static class Builder {
        public Application mApplication;
        public AppInfo appInfo;
        public String mHost;

        public String appId;
        public String appSecret;
        public PayCallback payCallback;
        public EventListener eventListener;
        public PayListener payListener;
        public TokenProvider tokenProvider;
        public NetClient netClient;
        public PayOptions payOptions;
        public EventMonitor eventMonitor;
        public boolean skipHttpsCheck;
        public boolean debugMode;
        public long timeout;
        public boolean enableLog;
        public String extraInfo;

        public Builder(Application application, AppInfo appInfo) {
            MethodCollector.i(24572);
            mApplication = application;
            this.appInfo = appInfo;
            eventMonitor = NoOpEventMonitor.NO_OP;
            netClient = new DefaultPipoHttpClient();
            debugMode = false;
            // A timeout of 0 is passed to PipoConfig unchanged; no other value is substituted for
            // it.
            timeout = 0;
            MethodCollector.o(24572);
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder setNetClient(NetClient netClient) {
            // A null argument keeps the current client, so the DefaultPipoHttpClient set by the
            // constructor cannot be cleared.
            if (netClient != null) {
                this.netClient = netClient;
            }
            return this;
        }

        public Builder setPayCallback(PayCallback payCallback) {
            this.payCallback = payCallback;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setHost(String host) {
            this.mHost = host;
            return this;
        }

        public PipoConfig build() {
            MethodCollector.i(24573);
            // Unless skipHttpsCheck is true, mHost is dereferenced here, so building with a null
            // host throws NullPointerException.
            if (!skipHttpsCheck) {
                mHost.startsWith("https:");
            }

            // Filled in here rather than in the Builder constructor, so a provider assigned
            // directly to the field before build is kept.
            if (tokenProvider == null) {
                tokenProvider = new DefaultTokenProvider();
            }

            PipoConfig config = new PipoConfig(mApplication, appInfo, appId, appSecret, mHost, netClient, payCallback,
                    eventMonitor, eventListener, payListener, tokenProvider, payOptions, debugMode, timeout, enableLog, extraInfo);
            MethodCollector.o(24573);
            return config;
        }

    }
}
