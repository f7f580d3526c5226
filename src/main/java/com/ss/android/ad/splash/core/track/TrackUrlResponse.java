package com.ss.android.ad.splash.core.track;

/**
 * 第三方监测链接的请求结果：HTTP 状态码（失败为 -1）与请求所用的 User-Agent
 */
public class TrackUrlResponse {
    private final int mStatusCode;
    private final String mUserAgent;

    private TrackUrlResponse(Builder builder) {
        mStatusCode = builder.mStatusCode;
        mUserAgent = builder.mUserAgent;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public static class Builder {
        private int mStatusCode;
        private String mUserAgent;

        public Builder setStatusCode(int statusCode) {
            mStatusCode = statusCode;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public TrackUrlResponse build() {
            return new TrackUrlResponse(this);
        }
    }
}
