/*
 * Parses the reply of the default info check and reports it. parseSuccessData copies three
 * validity flags, a show flag, five strings and the whole reply object into fields.
 * buildCheckDefaultInfoResponse moves all ten into a CheckDefaultInfoResponse of type 80004, and
 * sendEvent reports it as user_check_default_info. The fields live on the job instance, so parsing
 * must come before building the response; until then the flags are false and the strings and
 * rawData are null.
 */
package com.bytedance.sdk.account.information.method.check_default_info;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class CheckDefaultInfoJob extends BaseAccountApi {
    private String avatarUrl;
    private boolean isAvatarValid;
    private boolean isDescriptionValid;
    private boolean isNameValid;
    private String mName;
    /**
     * Holds the full parsed reply, which is handed to callers as resultJson.
     */
    private JSONObject rawData;
    private String save;
    private boolean show;
    private String tips;
    private String title;

    protected CheckDefaultInfoResponse buildCheckDefaultInfoResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30268);
        CheckDefaultInfoResponse checkDefaultInfoResponse = new CheckDefaultInfoResponse(success, 80004);
        // Every parsed field is copied only on success; a failed response has resultJson null, all
        // flags false and all strings null, with only error and errorMsg set from apiResponse.
        if (success) {
            checkDefaultInfoResponse.resultJson = this.rawData;
            checkDefaultInfoResponse.isNameValid = this.isNameValid;
            checkDefaultInfoResponse.isAvatarValid = this.isAvatarValid;
            checkDefaultInfoResponse.isDescriptionValid = this.isDescriptionValid;
            checkDefaultInfoResponse.show = this.show;
            checkDefaultInfoResponse.mName = this.mName;
            checkDefaultInfoResponse.avatarUrl = this.avatarUrl;
            checkDefaultInfoResponse.title = this.title;
            checkDefaultInfoResponse.tips = this.tips;
            checkDefaultInfoResponse.save = this.save;
        } else {
            checkDefaultInfoResponse.error = apiResponse.errorCode;
            checkDefaultInfoResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30268);
        return checkDefaultInfoResponse;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30271);
        reportCheckDefaultInfo((CheckDefaultInfoResponse) baseApiResponse);
        MethodCollector.o(30271);
    }

    public void reportCheckDefaultInfo(CheckDefaultInfoResponse checkDefaultInfoResponse) {
        MethodCollector.i(30270);
        AccountMonitorUtil.reportApiEvent("user_check_default_info", null, null, checkDefaultInfoResponse, apiRequest);
        MethodCollector.o(30270);
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject json) {
    }

    @Override
    protected void parseSuccessData(JSONObject json, JSONObject data) throws Exception {
        MethodCollector.i(30269);
        // Stores the outer object, not its data object, so callers get the full body.
        this.rawData = json;
        // optBoolean gives false for a missing key, so an absent is_name_valid, is_avatar_valid,
        // is_description_valid or show reads as false.
        this.isNameValid = data.optBoolean("is_name_valid");
        this.isAvatarValid = data.optBoolean("is_avatar_valid");
        this.isDescriptionValid = data.optBoolean("is_description_valid");
        this.show = data.optBoolean("show");
        // optString gives an empty string for a missing key, so after a successful parse these
        // five strings are never null.
        this.mName = data.optString("name");
        this.avatarUrl = data.optString("avatar_url");
        this.title = data.optString("title");
        this.tips = data.optString("tips");
        this.save = data.optString("save");
        MethodCollector.o(30269);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30272);
        CheckDefaultInfoResponse response = buildCheckDefaultInfoResponse(success, apiResponse);
        MethodCollector.o(30272);
        return response;
    }

    protected CheckDefaultInfoJob() {
        super(null, null, null);
    }
}
