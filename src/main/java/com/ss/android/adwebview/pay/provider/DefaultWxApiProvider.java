/*
 * Fallback provider from PayServices; its null result makes PaySessionManager treat WeChat as not
 * installed.
 */
package com.ss.android.adwebview.pay.provider;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 默认的wx创建者
 */

public class DefaultWxApiProvider implements WxApiProvider {
    @Override
    public IWXAPI createWxApi(Context context) {
        return null;
    }
}
