/*
 * Base adapter whose RefreshTokenCallback forwards every token-refresh result to onTokenRefreshed.
 * Success and failure use the same method, so implementers must check the response's success flag
 * themselves.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.CommonCallBack;
import com.bytedance.sdk.account.api.response.UpdateAuthorizeInfoResponse;

public abstract class PlatformRefreshTokenAdapter extends BaseAccountAdapter implements IPlatformRefreshTokenAdapter {

    public class RefreshTokenCallback extends CommonCallBack<UpdateAuthorizeInfoResponse> {
        /**
         * Must be set before either callback fires, because both call through it.
         */
        public PlatformRefreshTokenAdapter adapter;

        @Override
        public void onSuccess(UpdateAuthorizeInfoResponse response, int i) {
            adapter.onTokenRefreshed(response);
        }

        @Override
        public void onError(UpdateAuthorizeInfoResponse response) {
            // Errors reach the same method as successes; nothing here marks the two apart beyond
            // the response itself.
            adapter.onTokenRefreshed(response);
        }
    }
}
