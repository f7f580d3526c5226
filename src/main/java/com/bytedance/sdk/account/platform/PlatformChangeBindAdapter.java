/*
 * Base adapter whose ChangeBindCallback sends change-bind results to the adapter's own callback
 * methods. A success whose errorCode is 1030 and whose redirectStr is non-empty goes to
 * onBindVerifyRequired with a new empty BindController. Any other success goes to
 * onChangeBindSuccess. Errors go to onChangeBindError.
 */
package com.bytedance.sdk.account.platform;

import android.text.TextUtils;

import com.bytedance.sdk.account.CommonCallBack;
import com.bytedance.sdk.account.api.call.UserApiResponse;

public abstract class PlatformChangeBindAdapter extends BaseAccountAdapter implements IPlatformChangeBindAdapter {

    public class ChangeBindCallback extends CommonCallBack<UserApiResponse> {
        /**
         * Must be set before the callback fires, because every branch calls through it.
         */
        public PlatformChangeBindAdapter adapter;

        @Override
        public void onSuccess(UserApiResponse userApiResponse, int i) {
            // Both conditions are needed: errorCode 1030 with an empty redirectStr still goes to
            // onChangeBindSuccess.
            if (userApiResponse.errorCode == 1030 && !TextUtils.isEmpty(userApiResponse.redirectStr)) {
                this.adapter.onBindVerifyRequired(userApiResponse, userApiResponse.loginToken, userApiResponse.apiErrorMsg, userApiResponse.redirectStr, new IPlatformBindAdapter.BindController() {
                });
            } else {
                this.adapter.onChangeBindSuccess(userApiResponse);
            }
        }

        @Override
        public void onError(UserApiResponse userApiResponse) {
            this.adapter.onChangeBindError(userApiResponse);
        }
    }
}
