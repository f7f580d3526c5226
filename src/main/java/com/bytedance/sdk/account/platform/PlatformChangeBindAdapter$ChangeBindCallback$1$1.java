/*
 * Callback that forwards a change-bind result to the adapter it reaches through controller.this$1.
 * onSuccess and onError go to the matching success and error methods on that adapter.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.CommonCallBack;
import com.bytedance.sdk.account.api.call.UserApiResponse;

public class PlatformChangeBindAdapter$ChangeBindCallback$1$1 extends CommonCallBack<UserApiResponse> {
    /**
     * Must be set before either callback fires; each callback dereferences it, so a null value
     * throws.
     */
    public PlatformChangeBindAdapter$ChangeBindCallback$1 controller;

    @Override
    public void onSuccess(UserApiResponse userApiResponse, int i) {
        controller.this$1.adapter.onChangeBindSuccess(userApiResponse);
    }

    @Override
    public void onError(UserApiResponse userApiResponse) {
        controller.this$1.adapter.onChangeBindError(userApiResponse);
    }
}
