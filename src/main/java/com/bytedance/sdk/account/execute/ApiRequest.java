package com.bytedance.sdk.account.execute;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of the account API: the URL it goes to and the form parameters it posts.
 */
public class ApiRequest {
    public final String url;
    public final Map<String, String> parameters;
    public final CacheConfig cacheConfig = new CacheConfig();

    private ApiRequest(Builder builder) {
        this.url = builder.url;
        this.parameters = Collections.unmodifiableMap(new HashMap<>(builder.parameters));
    }

    /** How long a successful answer may be kept (0: not at all), and the headers kept with it. */
    public static class CacheConfig {
        public long cacheTime;
        public Map<String, String> headers = new HashMap<>();
    }

    public static class Builder {
        private String url;
        private final Map<String, String> parameters = new HashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder parameters(Map<String, String> parameters) {
            if (parameters != null) {
                this.parameters.putAll(parameters);
            }
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
