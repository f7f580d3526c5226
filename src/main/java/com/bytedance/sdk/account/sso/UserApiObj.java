package com.bytedance.sdk.account.sso;

import com.bytedance.sdk.account.user.IBDAccountUserEntity;

/**
 * What a user call's answer was parsed into: the user on success; on failure the error code and
 * message and, for an account awaiting cancellation (error 1075), the details of that account.
 */
public class UserApiObj {
    public int errorCode;
    public String errorMsg;
    public IBDAccountUserEntity userInfo;
    public String cancelAvatarUrl;
    public String cancelToken;
    public long cancelTime;
    public String cancelNickName;
    public long cancelApplyTime;
}
