/*
 * Declares three HTTP endpoints for feedback: a GET that lists feedback from a query map, and two
 * multipart POSTs that send a message or upload an image from a map of named parts. Each call
 * returns a b_2 of the raw String body.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback;

import com.bytedance.retrofit2.d.h;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.Map;

public interface IFeedbackApi {
    /**
     * addCommonParams is a call argument, so each caller decides per request whether common
     * parameters are added.
     */
    @GET("/feedback/3/list/")
    com.bytedance.retrofit2.b_2<String> feedbackList(
            @AddCommonParam boolean addCommonParams,
            @MaxLength int maxLen,
            @QueryMap(akX = true) Map<String, String> queryParams);

    @POST("/feedback/1/post_message/")
    @Multipart
    com.bytedance.retrofit2.b_2<String> postMessage(@MaxLength int maxLen, @PartMap Map<String, h> params);

    @POST("/2/data/upload_image/")
    @Multipart
    com.bytedance.retrofit2.b_2<String> uploadImage(@MaxLength int maxLen, @PartMap Map<String, h> params);
}
