package com.bytedance.sdk.account.api.call;

/**
 * The answer of a mobile-number account API call, with the query it answered.
 */
public class MobileApiResponse<T> extends BaseApiResponse {
    public T mobileObj;

    public MobileApiResponse(boolean success, int apiType, T mobileObj) {
        super(success, apiType);
        this.mobileObj = mobileObj;
    }
}
