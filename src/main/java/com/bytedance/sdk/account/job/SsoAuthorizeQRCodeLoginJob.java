/*
 * Handles the result of the QR-code login confirmation request. On success, parseSuccessData
 * stores a ready response object and the extra JSON. parseErrorData stores only the extra JSON.
 * createResponse reuses the stored object or builds a new one, then sets its success flag, its
 * error fields on failure and its resultJson. sendEvent reports the final response under the
 * passport_mobile_confirm_qrcode event.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.sdk.account.api.response.AuthorizeQRCodeLoginResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class SsoAuthorizeQRCodeLoginJob extends BaseAccountApi<AuthorizeQRCodeLoginResponse> {
    public AuthorizeQRCodeLoginResponse qrCodeResponse;
    public JSONObject extraParams;

    protected SsoAuthorizeQRCodeLoginJob() {
        super(null, null, null);
    }

    @Override
    public AuthorizeQRCodeLoginResponse createResponse(boolean success, ApiResponse apiResponse) {
        AuthorizeQRCodeLoginResponse authorizeQRCodeLoginResponse;
        // With no response stored by parseSuccessData, a new one is built with type 10021, the same
        // value parseSuccessData uses.
        if (this.qrCodeResponse == null) {
            authorizeQRCodeLoginResponse = new AuthorizeQRCodeLoginResponse(success, 10021);
        } else {
            authorizeQRCodeLoginResponse = this.qrCodeResponse;
            // The stored object was created with success true, so the flag is overwritten with the
            // outcome actually passed in.
            authorizeQRCodeLoginResponse.success = success;
        }
        if (!success) {
            // apiResponse is read only when success is false, so it must be non-null in that case.
            authorizeQRCodeLoginResponse.error = apiResponse.errorCode;
            authorizeQRCodeLoginResponse.errorMsg = apiResponse.errorMessage;
        }
        authorizeQRCodeLoginResponse.resultJson = this.extraParams;
        return authorizeQRCodeLoginResponse;
    }

    @Override
    public void parseErrorData(JSONObject data, JSONObject extraParams) {
        // data is ignored, and qrCodeResponse is left unchanged, so a response stored by an
        // earlier parseSuccessData on this job would still be reused.
        this.extraParams = extraParams;
    }

    @Override
    public void parseSuccessData(JSONObject extraParams, JSONObject data) throws Exception {
        // Only the fixed type and the success flag are recorded; the data object is not read.
        this.qrCodeResponse = new AuthorizeQRCodeLoginResponse(true, 10021);
        this.extraParams = extraParams;
    }

    @Override
    public void sendEvent(AuthorizeQRCodeLoginResponse authorizeQRCodeLoginResponse) {
        AccountMonitorUtil.reportApiEvent("passport_mobile_confirm_qrcode", null, null, authorizeQRCodeLoginResponse, apiRequest);
    }
}
