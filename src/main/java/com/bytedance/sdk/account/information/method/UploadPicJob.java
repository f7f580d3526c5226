/*
 * Turns a picture upload result into an UploadPicResponse and reports it. parseSuccessData keeps
 * the web_uri from the data object in the webUri field, and createResponse builds a response of
 * type 80005 from that field. sendEvent sends the response as a user_upload_pic event with the
 * job's apiRequest. A success response carries a parsed value only if parseSuccessData has run on
 * this instance first; otherwise webUri is null.
 */
package com.bytedance.sdk.account.information.method;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class UploadPicJob extends BaseAccountApi {
    private String webUri;

    /**
     * On success only the stored webUri is copied. On failure the error code and message come from
     * apiResponse and webUri stays null, so apiResponse is read only when success is false.
     */
    protected UploadPicResponse buildUploadPicResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30258);
        UploadPicResponse uploadPicResponse = new UploadPicResponse(success, 80005);
        if (success) {
            uploadPicResponse.webUri = this.webUri;
        } else {
            uploadPicResponse.error = apiResponse.errorCode;
            uploadPicResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30258);
        return uploadPicResponse;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30261);
        // The cast is unchecked, so a response of any other type throws ClassCastException here.
        reportUploadPic((UploadPicResponse) baseApiResponse);
        MethodCollector.o(30261);
    }

    public void reportUploadPic(UploadPicResponse uploadPicResponse) {
        MethodCollector.i(30260);
        AccountMonitorUtil.reportApiEvent("user_upload_pic", null, null, uploadPicResponse, apiRequest);
        MethodCollector.o(30260);
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject json) {
    }

    @Override
    protected void parseSuccessData(JSONObject json, JSONObject data) throws Exception {
        MethodCollector.i(30259);
        // optString gives an empty string, not null, when web_uri is absent, so a parsed success
        // never carries null.
        this.webUri = data.optString("web_uri");
        MethodCollector.o(30259);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30262);
        UploadPicResponse response = buildUploadPicResponse(success, apiResponse);
        MethodCollector.o(30262);
        return response;
    }

    protected UploadPicJob() {
        super(null, null, null);
    }
}
