package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The callback of an account call that the server may answer with a captcha to solve, typed on the
 * response and the query it carries.
 */
public abstract class NeedCaptchaCallBack<R extends BaseApiResponse, T> extends CommonCallBack<R> {
}
