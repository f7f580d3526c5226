/*
 * WeChat payment session. execute sends a PayReq built from the parsed info, and the result string
 * later passed to onPayResult is mapped to a callback code. getPrepayId gives endSession the map
 * key for this session.
 */
package com.ss.android.adwebview.pay.session;

import com.lorsavia.liteinternational.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

class WxPaySession extends BasePaySession {

    private IWXAPI wxApi;

    WxPaySession(IWXAPI wxApi, PayInfo payInfo, PayCallback callback) {
        super(payInfo, callback);
        this.wxApi = wxApi;
    }

    @Override
    protected void execute() throws PayException {
        PayReq req = new PayReq();
        req.appId = payInfo.appId;
        req.partnerId = payInfo.partnerId;
        req.prepayId = payInfo.prepayId;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timestamp;
        // Fixed value; the parsed pkg field is not used.
        req.packageValue = "Sign=WXPay";
        req.sign = payInfo.sign;

        boolean res = wxApi.sendReq(req);

        // A refused request becomes a PayException, which start uses to end the session.
        if (!res) {
            throw new PayException(R.string.adlp_error_pay);
        }
    }

    @Override
    protected void handleResult(String result, PayCallback callback) {
        if ("0".equals(result)) {/*0:无错*/
            callback.onResult(0, result);
        } else if ("-2".equals(result)) {/*用户中途取消*/
            callback.onResult(-1, result);
        } else {/*其他原因*/
            callback.onResult(-2, result);
        }
    }

    public String getPrepayId() {
        // Null when there is no pay info; endSession then removes the null key.
        if (payInfo != null) {
            return payInfo.prepayId;
        }
        return null;
    }
}
