/*
 * Fetches the result of an OAuth profile lookup and reports it. parseSuccessData reads name,
 * avatar_url and the extraInfo object from the data object, while parseErrorData keeps the whole
 * failing JSON. buildOauthProfileResponse combines these into an OauthProfileResponse of type
 * 10025, and sendEvent logs it as user_get_oauth_profile with apiRequest. All values sit in fields
 * of the job instance, so the parse step must run before the response is built.
 */
package com.bytedance.sdk.account.information.method.oauth_profile;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class OauthProfileJob extends BaseAccountApi {
    private String avatarUrl;
    /**
     * Set from the data object's extraInfo key; null when that key is missing or not an object.
     */
    private JSONObject extraInfo;
    private String name;
    /**
     * Written only by parseErrorData, so it holds the body of a failed call and nothing else.
     */
    private JSONObject responseJson;

    protected OauthProfileResponse buildOauthProfileResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30324);
        OauthProfileResponse oauthProfileResponse = new OauthProfileResponse(success, 10025);
        // Set before the success check, so error responses also carry the body stored by
        // parseErrorData; on success it stays null, since parseSuccessData never sets it.
        oauthProfileResponse.resultJson = this.responseJson;
        if (success) {
            // These three copies reflect parsed values only if parseSuccessData ran first;
            // otherwise name, avatarUrl and extraInfo are null.
            oauthProfileResponse.name = this.name;
            oauthProfileResponse.avatarUrl = this.avatarUrl;
            oauthProfileResponse.extraInfo = this.extraInfo;
        } else {
            oauthProfileResponse.error = apiResponse.errorCode;
            oauthProfileResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30324);
        return oauthProfileResponse;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30327);
        reportOauthProfile((OauthProfileResponse) baseApiResponse);
        MethodCollector.o(30327);
    }

    public void reportOauthProfile(OauthProfileResponse oauthProfileResponse) {
        MethodCollector.i(30326);
        AccountMonitorUtil.reportApiEvent("user_get_oauth_profile", null, null, oauthProfileResponse, apiRequest);
        MethodCollector.o(30326);
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject json) {
        // Keeps the whole failing JSON, not its data object, so it can be put on the response as
        // resultJson.
        this.responseJson = json;
    }

    @Override
    protected void parseSuccessData(JSONObject json, JSONObject data) throws Exception {
        MethodCollector.i(30325);
        this.name = data.optString("name");
        this.avatarUrl = data.optString("avatar_url");
        // The key is spelled extraInfo, unlike the snake_case keys above, and optJSONObject
        // returns null if it is absent or holds a non-object value.
        this.extraInfo = data.optJSONObject("extraInfo");
        MethodCollector.o(30325);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30328);
        OauthProfileResponse response = buildOauthProfileResponse(success, apiResponse);
        MethodCollector.o(30328);
        return response;
    }

    protected OauthProfileJob() {
        super(null, null, null);
    }
}
