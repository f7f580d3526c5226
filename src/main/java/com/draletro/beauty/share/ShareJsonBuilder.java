/*
 * Builds the request body for a share upload. For example, buildJson("share_after_shooting",
 * "mp4") yields {"business":"share_after_shooting","meta":{"filetype":"mp4"}}.
 */
package com.draletro.beauty.share;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsonBuilder {
    public String fileType;
    public String business;

    public ShareJsonBuilder(String business) {
        this.business = business;
    }

    public static JSONObject buildJson(String type, String fileType) {
        MethodCollector.i(75285);
        ShareJsonBuilder builder = new ShareJsonBuilder(type);
        builder.fileType = fileType;
        builder.business = type;

        JSONObject meta = new JSONObject();
        JSONObject request  = new JSONObject();
        try {
            meta.put("filetype", fileType);

            request.put("business", type);
            request.put("meta", meta);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        MethodCollector.o(75285);
        return request;
    }
}
