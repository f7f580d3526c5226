/*
 * Provides a fluent Builder whose setters each return the same builder so calls can be chained,
 * and whose build() creates a TokenConfig by handing the builder to the private constructor.
 */
package com.zalrefen.config;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TokenConfig {
    /**
     * Private, so instances come only from Builder.build().
     */
    private TokenConfig(Builder builder) {
    }

    public static class Builder {
        //重试次数
        private int retryCount;
        //过期时间 传入的是单位-小时，内部换算为毫秒存储
        private long expiryMillis;
        //请求头key
        private String headerName;
        private String mSecretKey;

        public Builder() {

        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Takes hours and stores milliseconds: 2 becomes 2*3600 = 7200, then times 1000L gives
         * 7,200,000. The hour-to-second product is int arithmetic before widening, so inputs above
         * about 596,523 hours wrap around.
         */
        public Builder setExpiryMillis(int expiryHour) {
            this.expiryMillis = expiryHour * 60 * 60 * 1000L;
            return this;
        }

        public Builder setHeaderName(String headerName) {
            this.headerName = headerName;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.mSecretKey = secretKey;
            return this;
        }

        /**
         * Can run with no setter called; unset fields keep their defaults of 0 and null.
         */
        public TokenConfig build() {
            MethodCollector.i(22839);
            TokenConfig config = new TokenConfig(this);
            MethodCollector.o(22839);
            return config;
        }
    }
}
