/*
 * Turns the reply of an open-token info call into an OpenTokenInfoResponse carrying the open ID
 * and the granted scopes. A parse method stores a fresh response in tokenInfoResponse.
 * createResponse returns that stored object, building one only if neither parse method ran, after
 * copying the raw error code and message onto it. sendEvent reports the result with no request
 * tag.
 */
package com.bytedance.sdk.account.sso;

import com.bytedance.sdk.account.api.response.OpenTokenInfoResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenTokenInfoThread extends BaseAccountApi<OpenTokenInfoResponse> {

    public OpenTokenInfoResponse tokenInfoResponse;

    @Override
    public OpenTokenInfoResponse createResponse(boolean isSuccess, ApiResponse apiResponse) {
        // A stored parse result keeps its own success flag; isSuccess matters only when nothing
        // was stored.
        if (tokenInfoResponse == null) {
            tokenInfoResponse = new OpenTokenInfoResponse(isSuccess);
        }
        tokenInfoResponse.error = apiResponse.errorCode;
        tokenInfoResponse.errorMsg = apiResponse.errorMessage;
        return tokenInfoResponse;
    }

    @Override
    public void parseErrorData(JSONObject dataJson, JSONObject apiJson) {
        tokenInfoResponse = new OpenTokenInfoResponse(false);
        tokenInfoResponse.resultJson = apiJson;
    }

    @Override
    public void parseSuccessData(JSONObject apiJson, JSONObject dataJson) throws Exception {
        tokenInfoResponse = new OpenTokenInfoResponse(true);
        tokenInfoResponse.resultJson = apiJson;

        // With no data object, the stored response still counts as a success but gets no open ID
        // or scopes.
        if (dataJson != null) {
            dataJson.optString("client_key");
            tokenInfoResponse.openId = dataJson.optString("open_id");
            JSONArray scopes = dataJson.optJSONArray("scopes");
            // A missing or empty array leaves scopes unassigned rather than set to an empty list.
            if (scopes != null && scopes.length() > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < scopes.length(); i++) {
                    // If this throws, the new success response is already stored, so it stays
                    // there without scopes.
                    list.add(scopes.getString(i));
                }
                tokenInfoResponse.scopes = list;
            }
        }

    }

    @Override
    public void sendEvent(OpenTokenInfoResponse result) {
        AccountMonitorUtil.reportApiEvent("passport_open_token_info", null, null,  result, apiRequest);
    }

    protected OpenTokenInfoThread() {
        super(null, null, null);
    }

}
