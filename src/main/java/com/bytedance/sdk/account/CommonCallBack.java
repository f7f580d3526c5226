package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * An account API callback split by outcome: a successful response goes to onSuccess, any other
 * (or none) to onError with the response's error code.
 */
public abstract class CommonCallBack<T extends BaseApiResponse> extends AbsApiCall<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(T response, int error);

    @Override
    public void onResponse(T response) {
        if (response != null && response.success) {
            onSuccess(response);
        } else {
            onError(response, response == null ? -1 : response.error);
        }
    }
}
