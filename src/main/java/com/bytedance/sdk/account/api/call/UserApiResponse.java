package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.user.IBDAccountUserEntity;

/**
 * The outcome of an account call that answers with a user: the user on success, the error's
 * extra text on failure, and the details of an account awaiting cancellation (error 1075).
 */
public class UserApiResponse extends BaseApiResponse {
    public IBDAccountUserEntity userInfo;
    public String errorExtra;
    public String cancelAvatarUrl;
    public String cancelToken;
    public long cancelTime;
    public String cancelNickName;
    public long cancelApplyTime;

    public UserApiResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
