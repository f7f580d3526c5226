/*
 * Stand-in for the network stack's NetworkParams: the hooks the app installs (common parameters,
 * API monitoring, CDN sampling), through which requests add the app's parameters and report.
 */
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public final class NetworkParams {
    /** The app's common-parameter and API-report hook. */
    public interface ApiProcessHook<T extends BaseHttpRequestInfo> {
        void onTryInit();

        String addRequestVertifyParams(String url, boolean optimize, Object... extra);

        void putCommonParams(Map<?, ?> commonParams, boolean isSimple);

        Map<String, String> getCommonParamsByLevel(int level);

        String addCommonParams(String url, boolean ignoreAid);

        void handleApiOk(String type, long timeStamp, T logObject);

        void handleApiError(String type, Throwable e, long timeStamp, T logObject);
    }

    /** The app's monitor of finished requests. */
    public interface MonitorProcessHook<T extends BaseHttpRequestInfo> {
        void monitorApiError(long duration, long sendTime, String url, String traceCode, T info, Throwable e);

        void monitorApiOk(long duration, long sendTime, String url, String traceCode, T info);
    }

    /** Decides which CDN requests are sampled for connection quality. */
    public interface CdnConnectionQualitySamplerHook {
        boolean cdnShouldSampling(String url);
    }

    private static volatile ApiProcessHook apiProcessHook;
    private static volatile MonitorProcessHook monitorProcessHook;
    private static volatile CdnConnectionQualitySamplerHook cdnSamplerHook;

    private NetworkParams() {
    }

    public static void setApiProcessHook(ApiProcessHook hook) {
        apiProcessHook = hook;
    }

    public static ApiProcessHook getApiProcessHook() {
        return apiProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        monitorProcessHook = hook;
    }

    public static void setCdnConnectionQualitySamplerHook(CdnConnectionQualitySamplerHook hook) {
        cdnSamplerHook = hook;
    }

    public static CdnConnectionQualitySamplerHook getCdnConnectionQualitySamplerHook() {
        return cdnSamplerHook;
    }

    /** Puts the app's common parameters into the map; without a hook the map stays as it is. */
    public static void putCommonParams(Map<?, ?> params, boolean isSimple) {
        ApiProcessHook hook = apiProcessHook;
        if (hook != null) {
            hook.putCommonParams(params, isSimple);
        }
    }

    /** The url with the app's common parameters; without a hook, the url unchanged. */
    public static String addCommonParams(String url, boolean ignoreAid) {
        ApiProcessHook hook = apiProcessHook;
        if (hook == null) {
            return url;
        }
        String result = hook.addCommonParams(url, ignoreAid);
        return result == null ? url : result;
    }

    @SuppressWarnings("unchecked")
    public static void monitorApiSample(long duration, long sendTime, String url, String traceCode, BaseHttpRequestInfo info) {
        MonitorProcessHook hook = monitorProcessHook;
        if (hook != null) {
            hook.monitorApiOk(duration, sendTime, url, traceCode, info);
        }
    }

    @SuppressWarnings("unchecked")
    public static void monitorApiError(long duration, long sendTime, String url, String traceCode, BaseHttpRequestInfo info, Throwable e) {
        MonitorProcessHook hook = monitorProcessHook;
        if (hook != null) {
            hook.monitorApiError(duration, sendTime, url, traceCode, info, e);
        }
    }
}
