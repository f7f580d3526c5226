/*
 * Sends a WeChat Pay request built from the parsed PayRequest and maps WeChat's string result code
 * to a callback result code.
 */
package com.ss.android.adwebview.thirdlib.pay;

import com.ss.android.adwebview.thirdlib.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

class WXPaySession  extends BasePaySession {
    private IWXAPI api;

    WXPaySession(IWXAPI api, PayRequest request, SSPayCallback callback) {
        super(request, callback);
        this.api = api;
    }

    public String getPrePayId(){
        if(mRequest != null)
            return mRequest.prepayId;

        return null;
    }

    @Override
    protected void sendRequest() throws PayException {
        PayReq req = new PayReq();
        req.appId = mRequest.appId;
        req.partnerId = mRequest.partnerId;
        req.prepayId = mRequest.prepayId;
        req.nonceStr = mRequest.nonceStr;
        req.timeStamp = mRequest.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = mRequest.sign;

        // A false return from sendReq is reported as a PayException carrying the generic pay error
        // string.
        if (!api.sendReq(req)) {
            throw new PayException(R.string.webview_sdk_error_pay);
        }
    }

    @Override
    protected void onPayResult(String code, SSPayCallback callback) {
        // 0: 成功, -1: 取消, -2: 失败
        if("0".equals(code)){
            callback.onPayResult(0, code);
        }else if("-2".equals(code)){
            callback.onPayResult(-1, code);
        }else{
            callback.onPayResult(-2, code);
        }
    }
}
