package com.ss.android.ad.splash;

import org.json.JSONObject;

/**
 * 闪屏接口请求结果：是否成功与返回的 JSON
 */
public class SplashAdResponse {
    private final boolean mSuccess;
    private final JSONObject mData;

    public SplashAdResponse(Builder builder) {
        mSuccess = builder.mSuccess;
        mData = builder.mData;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public JSONObject getData() {
        return mData;
    }

    public static class Builder {
        private boolean mSuccess;
        private JSONObject mData;

        public Builder setSuccess(boolean success) {
            mSuccess = success;
            return this;
        }

        public Builder setData(JSONObject data) {
            mData = data;
            return this;
        }
    }
}
