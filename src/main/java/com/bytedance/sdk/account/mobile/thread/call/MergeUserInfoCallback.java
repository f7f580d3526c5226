/*
 * Specialises NeedCaptchaCallBack for the merge-user-info response, a MobileApiResponse carrying a
 * MergeUserInfoObj, which MergeUserInfoThread accepts.
 */
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.NeedCaptchaCallBack;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.mobile.query.MergeUserInfoObj;

@Deprecated
public abstract class MergeUserInfoCallback extends NeedCaptchaCallBack<MobileApiResponse<MergeUserInfoObj>, MergeUserInfoObj> {
}
