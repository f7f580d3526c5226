package com.ss.caijing.globaliap.net.ttnet;

/**
 * The pay requests' network setting: a url that replaces the request's own and the environment
 * sent beside it. Unset (null) unless the host sets one.
 */
public class TtNetConfig {
    private static TtNetConfig config;

    private String url;
    private String env;

    public TtNetConfig(String url, String env) {
        this.url = url;
        this.env = env;
    }

    public static TtNetConfig getConfig() {
        return config;
    }

    public static void setConfig(TtNetConfig value) {
        config = value;
    }

    public String getUrl() {
        return url;
    }

    public String getEnv() {
        return env;
    }
}
