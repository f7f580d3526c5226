/*
 * Keeps a static list of weixin share listeners and forwards each send-message response to all of
 * them. JsShareHelper instances register on construction and unregister in onDestroy; each
 * compares the transaction id to decide whether the response is its own.
 */
package com.ss.android.adwebview.thirdlib.share;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class WXShareCallBackManager {

    private static List<WXShareRespCallBack> sWXShareCallBackList = new ArrayList<>();

    static void registerWXShareRespCallBack(
            WXShareRespCallBack p_wxShareRespCallBack) {
        sWXShareCallBackList.add(p_wxShareRespCallBack);
    }

    static void unregisterWXShareRespCallBack(
            WXShareRespCallBack p_wxShareRespCallBack) {
        sWXShareCallBackList
                .remove(p_wxShareRespCallBack);
    }

    private static List<WXShareRespCallBack> getCallbackList() {
        return sWXShareCallBackList;
    }

    public static void onWxResponse(final BaseResp resp) {
        // Response types other than send-message are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            for (WXShareRespCallBack cb : getCallbackList()) {
                cb.onWxShareResp(resp);
            }
        }
    }

}
