package com.ss.android.adwebview.pay.provider;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 提供IWXAPI服务(微信支付)
 */

public interface WxApiProvider {
    /**
     * 创建IWXAPI实例
     */
    IWXAPI createWxApi(Context context);
}
