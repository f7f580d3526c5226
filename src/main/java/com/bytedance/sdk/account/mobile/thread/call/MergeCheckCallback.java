/*
 * Specialises NeedCaptchaCallBack for the merge-check response, a MobileApiResponse carrying a
 * MergeCheckObj, which MergeCheckThread accepts.
 */
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.NeedCaptchaCallBack;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.mobile.query.MergeCheckObj;

@Deprecated
public abstract class MergeCheckCallback extends NeedCaptchaCallBack<MobileApiResponse<MergeCheckObj>, MergeCheckObj> {
}
