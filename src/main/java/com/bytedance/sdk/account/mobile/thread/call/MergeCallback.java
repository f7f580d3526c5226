/*
 * Fixes NeedCaptchaCallBack's type parameters to the merge request's response, a MobileApiResponse
 * carrying a MergeObj.
 */
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.NeedCaptchaCallBack;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.mobile.query.MergeObj;

@Deprecated
public abstract class MergeCallback extends NeedCaptchaCallBack<MobileApiResponse<MergeObj>, MergeObj> {
}
