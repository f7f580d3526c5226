/*
 * Stand-in for the TikTok open SDK (the maker's SDK, served by no registry): the handler an entry
 * activity is, to which the api hands the requests and results the TikTok app sends back.
 */
package com.bytedance.sdk.open.tiktok.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
