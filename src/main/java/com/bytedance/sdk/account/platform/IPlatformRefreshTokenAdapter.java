/*
 * Callback interface that receives the response of a platform token refresh.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.api.response.UpdateAuthorizeInfoResponse;

public interface IPlatformRefreshTokenAdapter {
    /**
     * Called for both success and failure; see the response's success flag.
     */
    void onTokenRefreshed(UpdateAuthorizeInfoResponse response);
}
