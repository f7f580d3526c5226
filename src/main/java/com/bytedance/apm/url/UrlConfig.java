/*
 * Builds HTTPS collection endpoints from bare host names and keeps them in static fields read
 * elsewhere.
 */
package com.bytedance.apm.url;

public class UrlConfig {

    public static String codeCoverageUrl;
    public static String logCollectUrl;
    public static String logCollectHost;

    public static void setCodeCoverageHost(String host) {
        UrlConfig.codeCoverageUrl = "https://" + host + "/monitor/collect/c/code_coverage";
    }

    /**
     * Stores the raw host as well as the full URL derived from it.
     */
    public static void setLogCollectHost(String logCollectHost) {
        logCollectUrl = "https://" + logCollectHost + "/monitor/collect/c/logcollect";
        UrlConfig.logCollectHost = logCollectHost;
    }

}
