/*
 * Callbacks for a platform change-bind flow: one for success, one for error and one for when a
 * verification step is needed before the bind can complete.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;

public interface IPlatformChangeBindAdapter extends AuthorizeCallback {
    void onChangeBindSuccess(UserApiResponse response);

    void onChangeBindError(UserApiResponse response);

    interface BindController {
    }

    /**
     * Takes IPlatformBindAdapter.BindController, not the BindController declared in this
     * interface.
     */
    void onBindVerifyRequired(UserApiResponse userApiResponse, String loginToken, String apiErrorMsg, String redirectStr, IPlatformBindAdapter.BindController bindController);
}
