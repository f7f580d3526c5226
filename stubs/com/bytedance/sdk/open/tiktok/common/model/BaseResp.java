/*
 * Stand-in for the TikTok open SDK (the maker's SDK, served by no registry): a result the TikTok
 * app sends back: its type, error code (0 success, -2 cancelled, others failures) and message,
 * read from the result intent's extras (EXTRA_TYPE, EXTRA_ERROR_CODE, EXTRA_ERROR_MSG).
 */
package com.bytedance.sdk.open.tiktok.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String EXTRA_TYPE = "tiktok_result_type";
    public static final String EXTRA_ERROR_CODE = "tiktok_result_error_code";
    public static final String EXTRA_ERROR_MSG = "tiktok_result_error_msg";

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(EXTRA_ERROR_CODE, -1);
        errorMsg = bundle.getString(EXTRA_ERROR_MSG);
    }
}
