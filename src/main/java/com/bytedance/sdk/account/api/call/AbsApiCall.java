package com.bytedance.sdk.account.api.call;

/**
 * A callback of an account API call, given the response once the call is done.
 */
public abstract class AbsApiCall<T extends BaseApiResponse> {
    public abstract void onResponse(T response);

    public void dispatchOnResponse(T response) {
        onResponse(response);
    }
}
