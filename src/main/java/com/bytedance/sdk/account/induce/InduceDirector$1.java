/*
 * Handles the response callback for InduceDirector's request. Both outcomes clear the director's
 * requesting flag. On success, it hands the result JSON's "data" object to the director's shared
 * recorder.
 */
package com.bytedance.sdk.account.induce;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.CommonCallBack;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

class InduceDirector$1 extends CommonCallBack<BaseApiResponse> {
    InduceDirector director;

    @Override
    public void onError(BaseApiResponse baseApiResponse, int error) {
        director.requesting = false;
    }

    @Override
    public void onSuccess(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30454);
        director.requesting = false;
        // A null response or null resultJson skips saving. optJSONObject returns null when "data"
        // is absent or is not an object, and that null is still passed to saveData.
        if (baseApiResponse != null && baseApiResponse.resultJson != null) {
            JSONObject data = baseApiResponse.resultJson.optJSONObject("data");
            director.recorder.saveData(data);
        }
        MethodCollector.o(30454);
    }
}
